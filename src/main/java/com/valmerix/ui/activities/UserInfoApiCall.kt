/*
 * Invoking it sends the api key, user id, cached token and the activity's sourceUrl as one map to
 * userInfoRequest.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class UserInfoApiCall(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        // This call keys the id in lowercase as userid.
        builder.add(activity.userId, "userid")
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add(activity.sourceUrl, "sourceUrl")
        val params = CommonParams(builder)
        activity.commonViewModel.userInfoRequest(params.map)
    }
}
