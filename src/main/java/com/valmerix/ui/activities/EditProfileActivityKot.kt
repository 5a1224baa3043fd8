/*
 * A profile-picture screen whose only view is a button. The button opens the system content picker
 * for images, and a picked image goes to ImageCropper with a ProfileImageCropCallback; a cancelled
 * pick gives a null uri and does nothing.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.valmerix.customViews.CustomProgressBar
import com.valmerix.util.ImageCropper
import com.valmerix.util.UserCacheManager
import java.io.File

class EditProfileActivityKot : FragmentActivity() {
    var imageFile: File? = null
    val userCacheManager: UserCacheManager? by lazy { UserCacheManager.getInstance(this) }
    /**
     * UploadCallback.finish removes exactly these runnable instances from these handlers, so
     * replacing either field after posting leaves the old runnable scheduled.
     */
    var uploadHandler: Handler? = Handler(Looper.getMainLooper())
    var timeoutHandler: Handler? = Handler(Looper.getMainLooper())
    var uploadRunnable: Runnable? = Runnable { CustomProgressBar.show(this) }
    var timeoutRunnable: Runnable? = Runnable { CustomProgressBar.dismiss() }

    /**
     * Registered in a field initializer because an activity-result launcher must be registered
     * before the activity starts.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { ImageCropper.crop(this, it, ProfileImageCropCallback(this)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "Change picture"
            setOnClickListener { imagePicker.launch("image/*") }
        })
    }
}
