/*
 * Requests the courses created by the profile's user, sent as UserId, and launches
 * CommonViewModel.createdCourses in viewModelScope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager
import com.valmerix.viewholderk.CommonViewModel
import kotlinx.coroutines.launch

class CreatedCoursesCoroutine(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add(activity.userId, "UserId")
        // The token comes from UserCacheManager.getInstance rather than from the activity's
        // userCacheManager field, which the other profile requests read.
        builder.add(UserCacheManager.getInstance(activity).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        val model: CommonViewModel = activity.commonViewModel
        val map = params.map
        model.viewModelScope.launch { model.createdCourses(map) }
    }
}
