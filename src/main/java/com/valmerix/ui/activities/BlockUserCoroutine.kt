/*
 * Blocks the profile's user by building token, apiKey and RecieverId params from the activity and
 * launching CommonViewModel.blockUser in viewModelScope, so the request is tied to the view
 * model's lifetime and is cancelled when it is cleared.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.CommonViewModel
import kotlinx.coroutines.launch

class BlockUserCoroutine(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userId, "RecieverId")
        val params = CommonParams(builder)
        val model: CommonViewModel = activity.commonViewModel
        val map = params.map
        model.viewModelScope.launch { model.blockUser(map) }
    }
}
