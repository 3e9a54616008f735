package com.pelvezo.knowledge.utils

import android.util.Log

/**
 * Debug log of the Q&A module; silent when Constant.DEBUG is off.
 */
object LogUtils {

    private const val TAG = "knowledge"

    fun e(msg: String) {
        if (Constant.DEBUG) {
            Log.e(TAG, msg)
        }
    }
}
