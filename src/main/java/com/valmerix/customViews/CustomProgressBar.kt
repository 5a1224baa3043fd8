/*
 * Keeps at most one spinner dialog open process-wide: show dismisses any earlier one first, and
 * dismiss nulls the reference, so repeated calls do nothing.
 */
package com.valmerix.customViews

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

object CustomProgressBar {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        dismiss()
        dialog = Dialog(context).apply { setContentView(ProgressBar(context)); show() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
