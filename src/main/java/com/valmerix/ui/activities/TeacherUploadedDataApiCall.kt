/*
 * Invoking it sends the api key, cached token and activity's user id as one map to
 * teacherUploadedDataRequest.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class TeacherUploadedDataApiCall(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userCacheManager.getToken(), "token")
        // This call keys the id as userId.
        builder.add(activity.userId, "userId")
        val params = CommonParams(builder)
        activity.commonViewModel.teacherUploadedDataRequest(params.map)
    }
}
