/*
 * Invoking it sends the api key, cached token and activity's user id as one map to
 * followUnFollowRequest.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class FollowUnFollowApiCall(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userCacheManager.getToken(), "token")
        // Here the same user id goes under PeopleUserId.
        builder.add(activity.userId, "PeopleUserId")
        val params = CommonParams(builder)
        activity.commonViewModel.followUnFollowRequest(params.map)
    }
}
