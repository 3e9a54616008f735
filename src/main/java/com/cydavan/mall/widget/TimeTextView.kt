package com.cydavan.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeTextView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * dd is the day of the month, so a duration is shown from day 01, in the device time zone.
     */
    fun setTime(time: Long) {
        val sdf = SimpleDateFormat("dd天 HH:mm:ss", Locale.getDefault())
        text = sdf.format(Date(time))
    }
}
