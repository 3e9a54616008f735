package com.pelvezo.knowledge.views

import android.app.AlertDialog
import android.content.Context
import android.view.WindowManager

/**
 * Dialog of the "add label" input: once shown it lets the soft keyboard in and opens it, which a
 * plain AlertDialog whose content is replaced after show() would not do.
 */
class SignDialog(context: Context) : AlertDialog(context) {

    override fun show() {
        super.show()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
