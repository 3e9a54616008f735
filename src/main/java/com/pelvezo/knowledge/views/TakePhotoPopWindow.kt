/*
 * Builds a full-width popup from an inflated layout whose pick and take buttons forward to the two
 * caller-supplied listeners, while its cancel button dismisses it. Calling takePhotoPopWindow
 * fills in the content view, size, focus, touch behaviour and background, and showing the popup is
 * left to the caller. A touch listener on the root view dismisses the popup when a finger lifts
 * above the pop_layout container.
 */
package com.pelvezo.knowledge.views

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.cydavan.mall.R

class TakePhotoPopWindow : PopupWindow() {

    private var view: View? = null
    private var btn_take_photo: TextView? = null
    private var btn_pick_photo: TextView? = null
    private var btn_cancel: TextView? = null
    private var animation: TranslateAnimation? = null

    /**
     * The first listener is wired to btn_pick_photo and the second to btn_take_photo, so the
     * parameter order decides which button runs which action.
     */
    fun takePhotoPopWindow(mContext: Context, photoOnClick: View.OnClickListener, videooOnClick: View.OnClickListener) {
        val inflater = LayoutInflater.from(mContext)
        view = inflater.inflate(R.layout.idcardimg_select_layout, null)
        btn_take_photo = view!!.findViewById(R.id.btn_take_photo)
        btn_pick_photo = view!!.findViewById(R.id.btn_pick_photo)
        btn_cancel = view!!.findViewById(R.id.btn_cancel)
        btn_cancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        btn_pick_photo!!.setOnClickListener(photoOnClick)
        btn_take_photo!!.setOnClickListener(videooOnClick)
        //设置外部可点击
        this.isOutsideTouchable = true
        // The animation moves from one full own height below its final spot (fromY 1.0) up to its
        // resting place (toY 0.0), with accelerating speed over 1000 ms.
        animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f)
        animation!!.interpolator = AccelerateInterpolator()
        animation!!.duration = 1000
        // Taps in the area above the popup's inner layout act like an outside touch: an ACTION_UP
        // whose y is smaller than pop_layout's top dismisses the window.
        view!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val height = view!!.findViewById<LinearLayout>(R.id.pop_layout).top
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss()
                    }
                }
                // Returning true for every event keeps touches on the root view from reaching
                // views underneath.
                return true
            }
        })
        this.contentView = view
        this.setBackgroundDrawable(BitmapDrawable())
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        // The later background call replaces the BitmapDrawable set earlier, so this color fills
        // the popup's background.
        this.setBackgroundDrawable(ColorDrawable(-0x50000000))
        this.animationStyle = R.style.take_photo_anim
        showAnim()
    }

    fun showAnim() {

    }
}
