/*
 * Loads the profile user's timeline by sending apiKey, token, userid and EndDate, then launching
 * CommonViewModel.userTimeline in viewModelScope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.CommonViewModel
import kotlinx.coroutines.launch

class UserTimelineCoroutine(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add(activity.userId, "userid")
        // EndDate is read from the activity each time invoke runs, so whatever activity.endDate
        // holds at that moment is the value sent.
        builder.add(activity.endDate, "EndDate")
        val params = CommonParams(builder)
        val model: CommonViewModel = activity.commonViewModel
        val map = params.map
        model.viewModelScope.launch { model.userTimeline(map) }
    }
}
