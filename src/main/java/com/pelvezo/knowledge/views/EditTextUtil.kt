package com.pelvezo.knowledge.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText

/**
 * Multi-line inputs inside scrolling screens.
 */
object EditTextUtil {

    /**
     * Lets the field scroll its own text: while a touch on it can scroll the text, the scrolling
     * parents are kept from taking the gesture; once the text cannot scroll, the parents scroll.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun editTextSlide(editText: EditText) {
        editText.setOnTouchListener { v, event ->
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }
}
