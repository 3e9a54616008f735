/*
 * Builds DialogPlus dialogs from fixed layouts for loading, notice, error, message and confirm
 * prompts. Each helper creates the dialog, looks up views in the holder's inflated view to set
 * text and click handlers, then shows it. Only build leaves showing to the caller, and only
 * loading returns the dialog so it can be dismissed later. Each layout must contain the ids looked
 * up, or findViewById returns null and the setter call throws.
 */
package com.solleza.common.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.solleza.common.R

object DialogUtil {

    /**
     * Generic builder for caller-supplied content: cancelable, rounded white background, placement
     * from gravity (a Gravity constant); it is returned unshown.
     */
    fun build(context: Context, viewHolder: ViewHolder, gravity: Int): DialogPlus {
        return DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setCancelable(true)
                .setGravity(gravity)
                .setContentBackgroundResource(R.drawable.white_corner_dialog_bg)
                .create()
    }

    /**
     * Loading dialog with centered text on a transparent background, shown at once and returned so
     * the caller can dismiss it when the work ends. Cancelable is true, so the user may also close
     * it before the caller does.
     */
    fun loading(context: Context, text: String): DialogPlus {
        val holder = ViewHolder(R.layout.dialog_loading)
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.color.common_trans)
                .create()
        holder.inflatedView.findViewById<TextView>(R.id.tv_load_text).text = text
        dialog.show()
        return dialog
    }

    fun tip(context: Context, tip: String) {
        val holder = ViewHolder(R.layout.dialog_tip)
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.white_corner_dialog_bg)
                .create()
        // tv_ok only closes the dialog; no callback reports the tap.
        holder.inflatedView.findViewById<View>(R.id.tv_ok).setOnClickListener { dialog.dismiss() }
        holder.inflatedView.findViewById<TextView>(R.id.tv_tip).text = tip
        dialog.show()
    }

    /**
     * Same flow as tip but with the dialog_error layout; the text still goes into a view with id
     * tv_tip.
     */
    fun error(context: Context, error: String) {
        val holder = ViewHolder(R.layout.dialog_error)
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.white_corner_dialog_bg)
                .create()
        holder.inflatedView.findViewById<View>(R.id.tv_ok).setOnClickListener { dialog.dismiss() }
        holder.inflatedView.findViewById<TextView>(R.id.tv_tip).text = error
        dialog.show()
    }

    fun message(context: Context, message: String, title: String?) {
        val holder = ViewHolder(R.layout.dialog_message)
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.white_corner_dialog_bg)
                .create()
        holder.inflatedView.findViewById<View>(R.id.tv_ok).setOnClickListener { dialog.dismiss() }
        holder
                .inflatedView
                .findViewById<TextView>(R.id.tv_message)
                .text = message
        // A null title leaves the layout's own title text in place.
        title?.run { holder.inflatedView.findViewById<TextView>(R.id.tv_title).text = this }
        dialog.show()
    }

    /**
     * Two-button prompt: operate gets true for tv_ok and false for tv_cancel, and it is called
     * before dismiss. Because the dialog is cancelable, closing it without a button calls neither.
     */
    fun operate(context: Context, message: String, title: String, operate: (Boolean) -> Unit) {
        val holder = ViewHolder(R.layout.dialog_operate)
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.white_corner_dialog_bg)
                .create()
        holder.inflatedView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            operate(true)
            dialog.dismiss()
        }
        holder.inflatedView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            operate(false)
            dialog.dismiss()
        }
        holder.inflatedView.findViewById<TextView>(R.id.tv_message).text = message
        holder.inflatedView.findViewById<TextView>(R.id.tv_title).text = title
        dialog.show()
    }

    /**
     * Like operate but with custom button labels and not cancelable, so the user can only close it
     * through a button, and each button calls operate.
     */
    fun operatePlus(context: Context, message: String, title: String, okStr: String, cancelStr: String, operate: (Boolean) -> Unit) {
        val holder = ViewHolder(R.layout.dialog_operate)
        val dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.white_corner_dialog_bg)
                .setGravity(Gravity.CENTER)
                .create()
        holder.inflatedView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            operate(true)
            dialog.dismiss()
        }
        holder.inflatedView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            operate(false)
            dialog.dismiss()
        }
        holder.inflatedView.findViewById<TextView>(R.id.tv_message).text = message
        holder.inflatedView.findViewById<TextView>(R.id.tv_title).text = title
        // tv_ok and tv_cancel are read as TextViews here, so these labels overwrite the layout
        // defaults while the click listeners set above stay in place.
        holder.inflatedView.findViewById<TextView>(R.id.tv_ok).text = okStr
        holder.inflatedView.findViewById<TextView>(R.id.tv_cancel).text = cancelStr
        dialog.show()
    }
}
