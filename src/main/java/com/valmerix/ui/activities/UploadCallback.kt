/*
 * Ends a profile-picture upload whatever the outcome. It cancels the pending spinner show and the
 * timeout, closes any open spinner and toasts a message: the server's message, or the generic
 * error when the request failed or the body or its message is missing.
 */
package com.valmerix.ui.activities

import android.widget.Toast
import com.google.gson.JsonObject
import com.valmerix.R
import com.valmerix.customViews.CustomProgressBar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadCallback(private val activity: EditProfileActivityKot, requestDescription: String) :
    Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        finish(response.body()?.get("message")?.asString ?: activity.getString(R.string.something_went_wrong))
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        finish(activity.getString(R.string.something_went_wrong))
    }

    private fun finish(message: String) {
        // Cancelling first stops a delayed show from reopening the spinner after the dismiss
        // below.
        activity.uploadRunnable?.let { activity.uploadHandler?.removeCallbacks(it) }
        activity.timeoutRunnable?.let { activity.timeoutHandler?.removeCallbacks(it) }
        CustomProgressBar.dismiss()
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
