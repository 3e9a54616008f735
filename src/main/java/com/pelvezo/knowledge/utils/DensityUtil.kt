package com.pelvezo.knowledge.utils

import android.app.Activity
import android.content.Context

/**
 * @desc  根据手机的分辨率从 dp 的单位 转成为 px
 */
object DensityUtil {

    /**
     * The added 0.5 makes a caller's Int cast round: 10.3dp at density 2.0 gives 21.1, which casts
     * to 21.
     */
    fun dip2px(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f)
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dip(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f)
    }

    /**
     * 获取当前屏幕的宽高
     */
    fun getWh(context: Activity): IntArray? {
        // Always returns a two-element array of width then height, in pixels.
        val size = intArrayOf(0, 0)
        val display = context.windowManager.defaultDisplay
        size[0] = display.width
        size[1] = display.height
        return size
    }

    /**
     * 获取手机状态栏高度
     */
    fun getStatuBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // Reads the platform's internal status_bar_height resource by reflection; any failure
        // leaves the result at 0.
        try {
            val dimenClass = Class.forName("com.android.internal.R\$dimen")
            val dimenFiled = dimenClass.newInstance()
            val sizeId = dimenClass.getField("status_bar_height")[dimenFiled].toString().toInt()
            statusBarHeight = context.resources.getDimensionPixelSize(sizeId)
        } catch (e: Exception) {

        }
        return statusBarHeight
    }
}
