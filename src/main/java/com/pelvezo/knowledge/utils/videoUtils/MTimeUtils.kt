/*
 * Formats a millisecond duration as H:MM:SS when it is at least an hour, otherwise as M:SS.
 * Integer division drops the leftover milliseconds.
 */
package com.pelvezo.knowledge.utils.videoUtils

object MTimeUtils {
    @JvmStatic
    fun formatTime(currentLong: Int): String {
        // For example, 3,725,000 ms gives 3725 s, which is hour 1, minute 2, second 5, so the
        // result is "1:02:05". 59,999 ms gives "0:59".
        val totalTime = currentLong / 1000 //秒
        val hour = totalTime / 60 / 60
        val minute: Int = (totalTime - hour * 60 * 60) / 60
        val second: Int = totalTime - hour * 60 * 60 - minute * 60
        val stringBuffer = StringBuffer()
        if (hour >= 1) {
            if (minute >= 1) {
                stringBuffer.append("$hour:${minute.toString().padStart(2, '0')}:${second.toString().padStart(2, '0')}")
            } else {
                stringBuffer.append("$hour:00:${second.toString().padStart(2, '0')}")
            }
        } else {
            if (minute >= 1) {
                stringBuffer.append("$minute:${second.toString().padStart(2, '0')}")
            } else {
                stringBuffer.append("0:${second.toString().padStart(2, '0')}")
            }
        }
        return stringBuffer.toString()
    }
}
