/*
 * Mirrors the block request with the same token, apiKey and RecieverId params, but launches
 * CommonViewModel.unblockUser in viewModelScope, so a request in flight is cancelled if the view
 * model is cleared.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.CommonViewModel
import kotlinx.coroutines.launch

class UnblockUserCoroutine(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userId, "RecieverId")
        val params = CommonParams(builder)
        val model: CommonViewModel = activity.commonViewModel
        val map = params.map
        model.viewModelScope.launch { model.unblockUser(map) }
    }
}
