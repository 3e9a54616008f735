/*
 * Shows and hides one progress dialog in response to Handler messages, so the dialog work runs on
 * the looper the handler was created on. The context must be an Activity, because it is cast for
 * the finishing check and the screen metrics.
 */
package com.pelvezo.knowledge.net

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import com.cydavan.mall.R

class ProgressDialogHandler(
    var context: Context,
    var mProgressCancelListener: ProgressCancelListener,
    var cancelable: Boolean
) : Handler() {
    private var pd: ProgressDialog? = null

    private fun initProgressDialog() {
        // An existing dialog is left as it is, so repeated show messages do not stack dialogs.
        if (pd == null) {
            pd = ProgressDialog(context)
            pd!!.setCancelable(cancelable)
            pd!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            if (cancelable) {
                pd!!.setOnCancelListener { dialog -> mProgressCancelListener.onCancelProgress() }
            }

            // The custom layout is set after show, because an alert-style dialog installs its own
            // content when it is first shown.
            if (!pd!!.isShowing && !(context as Activity).isFinishing) {
                pd!!.show()
                pd!!.setContentView(R.layout.dialog_progress)
            }
            // 对话框宽高取屏幕宽度的三分之一
            val dm = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
            val wl = pd!!.window!!.attributes
            // The dialog is a square a third of the screen width on each side; for example, a 1080
            // px wide screen gives 360 × 360. The size is applied even when the dialog was not
            // shown.
            wl.width = dm.widthPixels / 3
            wl.height = dm.widthPixels / 3
            pd!!.window!!.attributes = wl
        }
    }

    private fun dismissProgressDialog() {
        if (pd != null) {
            pd!!.dismiss()
            // Cleared so that the next show message builds a fresh dialog.
            pd = null
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            SHOW_PROGRESS_DIALOG -> initProgressDialog()
            DISMISS_PROGRESS_DIALOG -> dismissProgressDialog()
        }
    }

    companion object {

        const val SHOW_PROGRESS_DIALOG = 1
        const val DISMISS_PROGRESS_DIALOG = 2
    }
}
