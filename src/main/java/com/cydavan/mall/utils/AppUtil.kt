/*
 * Holds one shared Application reference, null until some caller assigns it.
 */
package com.cydavan.mall.utils

import android.annotation.SuppressLint
import android.app.Application

/**
 * 获取Application
 */
object AppUtil {
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    var app: Application? = null
}
