package com.pelvezo.knowledge.utils

import android.text.TextUtils
import java.io.File

object FileUtils {

    /**
     * @desc  获取文件是否存在
     */
    fun fileIsExists(strFile: String): Boolean {
        // Empty input, a missing path or any exception while checking gives false; directories
        // count as existing.
        if (TextUtils.isEmpty(strFile)) {
            return false
        }
        try {
            val f = File(strFile)
            if (!f.exists()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }




}
