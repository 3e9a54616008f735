package com.cydavan.mall.widget

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeTextView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Days are counted from the duration and the rest is shown as HH:mm:ss in UTC, so the time zone does not shift it.
     */
    fun setTime(time: Long) {
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        text = String.format(Locale.getDefault(), "%02d天 %s", time / DateUtils.DAY_IN_MILLIS, sdf.format(Date(time)))
    }
}
