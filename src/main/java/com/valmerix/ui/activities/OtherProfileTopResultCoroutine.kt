/*
 * Fetches top results for another user's profile and launches
 * CommonViewModel.otherProfileTopResult in viewModelScope, which cancels it when the view model is
 * cleared.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.CommonViewModel
import kotlinx.coroutines.launch

class OtherProfileTopResultCoroutine(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        // UserId comes from the launching intent's user_id extra rather than activity.userId; a
        // missing intent or extra passes null to the builder.
        builder.add(activity.intent?.getStringExtra("user_id"), "UserId")
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        val model: CommonViewModel = activity.commonViewModel
        val map = params.map
        model.viewModelScope.launch { model.otherProfileTopResult(map) }
    }
}
