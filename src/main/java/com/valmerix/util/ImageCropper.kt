/*
 * Crops synchronously on the caller's thread and reports through Callback. onError gets the
 * exception's message when the image can't be opened, or "not an image" when decoding yields
 * nothing; otherwise onSuccess gets a one-file list.
 */
package com.valmerix.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Crops a picked image to its centred square, written as a JPEG file in the cache folder. */
object ImageCropper {
    interface Callback {
        fun onSuccess(list: ArrayList<File>?)
        fun onError(error: String?)
    }

    fun crop(context: Context, uri: Uri, callback: Callback) {
        val image = try {
            context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            return callback.onError(e.message)
        } ?: return callback.onError("not an image")
        val side = minOf(image.width, image.height)
        // A 400×300 image gives side 300 and offsets (50, 0), keeping the middle of the image.
        val square = Bitmap.createBitmap(image, (image.width - side) / 2, (image.height - side) / 2, side, side)
        val file = File.createTempFile("profile", ".jpg", context.cacheDir)
        file.outputStream().use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        callback.onSuccess(arrayListOf(file))
    }
}
