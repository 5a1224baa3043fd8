/*
 * Stores a reply's couponCode in the profile activity's default preferences as user_coupon_code; a
 * missing body, as on an HTTP error, or a missing field shows the generic error toast instead.
 */
package com.valmerix.ui.activities

import android.widget.Toast
import com.google.gson.JsonObject
import com.valmerix.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponCodeCallback(private val activity: NewCompProfileActivity) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val code = response.body()?.get("couponCode")?.asString ?: return onFailure(call, null)
        activity.defaultSharedPref.edit().putString("user_coupon_code", code).apply()
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable?) {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
