/*
 * A ViewPager that, once nested mode is on, asks a given parent ViewGroup not to intercept
 * touches, so swipes reach the pager rather than an enclosing scrolling container. The request is
 * repeated at the dispatch, intercept and touch stages of each event, and setNestedParent must run
 * before setNested(true).
 */
package com.solleza.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

class ViewPagerFixed : ViewPager {

    interface OnTouchCheck {
        fun isBottom(): Boolean
    }

    private var nestedParent: ViewGroup? = null

    private var nested: Boolean = false

    fun setNested(nested: Boolean) {
        this.nested = nested
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var onTouchCheck: OnTouchCheck? = null

    fun setNestedParent(parent: ViewGroup) {
        nestedParent = parent
    }

    fun addOnTouchCheck(onTouchCheck: OnTouchCheck) {
        this.onTouchCheck = onTouchCheck
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (nested) {
            // Non-null assertion: if nested is true and no parent has been set, every touch throws
            // here, so the parent has to be set first.
            nestedParent!!.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        nestedParent?.run {
            if (nested) { this.requestDisallowInterceptTouchEvent(true) }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        nestedParent?.run {
            if (nested) { this.requestDisallowInterceptTouchEvent(true) }
        }
        return super.onTouchEvent(ev)
    }
}
