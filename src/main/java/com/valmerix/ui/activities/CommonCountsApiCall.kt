/*
 * Invoking it sends the activity's user id, cached token and api key as one map to
 * commonCountsRequest.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class CommonCountsApiCall(private val activity: NewCompProfileActivity) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        // Builder.add takes the value first and the key second.
        builder.add(activity.userId, "UserId")
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        activity.commonViewModel.commonCountsRequest(params.map)
    }
}
