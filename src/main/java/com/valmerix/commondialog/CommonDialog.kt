/*
 * Builds and shows at once a one-button alert; cancelable decides whether it can be dismissed
 * without the button, whose click goes to listener.
 */
package com.valmerix.commondialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class CommonDialog(private val context: Context) {
    fun showDialog(title: String?, message: String?, button: String?, cancelable: Boolean, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(button, listener).show()
    }
}
