package com.pelvezo.knowledge.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Toasts of the Q&A screens, shown in the middle of the screen.
 */
object ToastUtil {

    /**
     * Empty messages (e.g. a failed request without server message) show nothing.
     */
    fun ToastCenter(context: Context, msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        val toast = Toast.makeText(context.applicationContext ?: context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
