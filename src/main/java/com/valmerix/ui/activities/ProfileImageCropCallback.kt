/*
 * Takes ImageCropper's result and uploads the cropped picture as the profile image. On success it
 * stores the first file on the activity and rejects it above the size limit. It then builds
 * multipart parts for file, apiKey and token, arms the activity's upload and timeout runnables,
 * and enqueues uploadProfileImage with UploadCallback. On error it dismisses the progress bar and
 * shows a dialog with the error text.
 */
package com.valmerix.ui.activities

import android.widget.Toast
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.CustomProgressBar
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ImageCropper
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileImageCropCallback(private val activity: EditProfileActivityKot) :
    ImageCropper.Callback {
    override fun onSuccess(list: ArrayList<File>?) {
        this.activity.imageFile = list?.get(0)
        // Size is compared in KB: images over 2 MB are rejected
        if ((this.activity.imageFile?.length() ?: 0) / 1024 > 2048) {
            Toast.makeText(activity, "The image size should be less than 2 MB to upload.", Toast.LENGTH_LONG).show()
            return
        }
        // Every non-alphanumeric character is stripped, the dot included, so IMG_01.jpg is sent as
        // IMG01jpg.
        val name = this.activity.imageFile?.name?.replace("[^a-zA-Z0-9]".toRegex(), "")
        val filePart = this.activity.imageFile?.let {
            MultipartBody.Part.createFormData("file", name,
                it.asRequestBody("image/*".toMediaTypeOrNull())
            )
        }
        val apiKeyPart =
            MultipartBody.Part.createFormData("apiKey", "YOUR_API_KEY")
        val tokenPart = this.activity.userCacheManager?.let { MultipartBody.Part.createFormData("token", it.getToken()) }
        val uploadRunnable = this.activity.uploadRunnable
        if (uploadRunnable != null) {
            // Both runnables are posted before the request is enqueued: the upload runnable after
            // 3 seconds and the timeout runnable after 10.
            this.activity.uploadHandler?.postDelayed(uploadRunnable, 3000L)
        }
        this.activity.timeoutRunnable?.let {
            this.activity.timeoutHandler?.postDelayed(it, 10000L)
        }
        val call = RestClient.getUploadService().uploadProfileImage(filePart, apiKeyPart, tokenPart)
        val requestDescription = "{token: ${this.activity.userCacheManager?.getToken()}, apiKey: YOUR_API_KEY}"
        call.enqueue(
            UploadCallback(
                this.activity,
                requestDescription
            )
        )
    }

    override fun onError(error: String?) {
        CustomProgressBar.dismiss()
        CommonDialog(this.activity).showDialog(
            null,
            "Cropping picture failed with error: $error. Please try again",
            this.activity.getString(R.string.okay),
            false,
            { _, _ -> }
        )
    }
}
