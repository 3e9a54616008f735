package com.pelvezo.knowledge.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * @desc  时间工具类
 */
object DateUtil {

    /**
     * 时间戳 转 时间
     */
    fun getDate(dateStr: String): String {
        // Empty input returns ""; a non-numeric string is caught below and also returns "".
        if (StringUtils.isNUll(dateStr)) {
            return ""
        }
        try {
            val date = dateStr.toLong()
            val nowDate = System.currentTimeMillis()
            // Division truncates: a diff of 150000 ms gives "2分钟前", and 7200000 ms gives "2小时前".
            val diff = nowDate - date  //差值
            // A timestamp in the future gives a negative diff and therefore "现在".
            if (diff < 60000) {
                return "现在"
            } else if (diff >= 60000 && diff < 3600000) {
                return "${diff / 60000}分钟前"
            } else if (diff >= 3600000 && diff < 86400000) {
                return "${diff / 3600000}小时前"
            } else {
                return "${diff / 86400000}天前"
            }
        } catch (e: Exception) {
            return ""
        }
    }


    /**
     * 判断时间戳是否在今天
     *
     * @return 0 今天 -1 昨天 -2 前天
     */
    fun recentThreeDays(time: String): Int {
        // Input is epoch milliseconds. Returns 1 for empty input, 0/-1/-2 for today/yesterday/the
        // day before, and -3 for anything older.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date())
        if (StringUtils.isNUll(time)) {
           return 1
        }
        val date = Date()
        date.time = time.toLong()
        val creatDate = Calendar.getInstance()
        val todayDate = Calendar.getInstance()
        todayDate.set(Calendar.YEAR, creatDate.get(Calendar.YEAR))
        todayDate.set(Calendar.MONTH, creatDate.get(Calendar.MONTH))
        todayDate.set(Calendar.DAY_OF_MONTH, creatDate.get(Calendar.DAY_OF_MONTH))
        todayDate.set(Calendar.HOUR_OF_DAY, 0)
        todayDate.set(Calendar.MINUTE, 0)
        todayDate.set(Calendar.SECOND, 0)
        val yesterdayDate = Calendar.getInstance()
        yesterdayDate.set(Calendar.YEAR, creatDate.get(Calendar.YEAR))
        yesterdayDate.set(Calendar.MONTH, creatDate.get(Calendar.MONTH))
        // On the 1st of a month, DAY_OF_MONTH - 1 rolls back into the previous month because
        // Calendar is lenient by default.
        yesterdayDate.set(Calendar.DAY_OF_MONTH, creatDate.get(Calendar.DAY_OF_MONTH) - 1)
        yesterdayDate.set(Calendar.HOUR_OF_DAY, 0)
        yesterdayDate.set(Calendar.MINUTE, 0)
        yesterdayDate.set(Calendar.SECOND, 0)
        val theDayDate = Calendar.getInstance()
        theDayDate.set(Calendar.YEAR, creatDate.get(Calendar.YEAR))
        theDayDate.set(Calendar.MONTH, creatDate.get(Calendar.MONTH))
        theDayDate.set(Calendar.DAY_OF_MONTH, creatDate.get(Calendar.DAY_OF_MONTH) - 2)
        theDayDate.set(Calendar.HOUR_OF_DAY, 0)
        theDayDate.set(Calendar.MINUTE, 0)
        theDayDate.set(Calendar.SECOND, 0)
        creatDate.time = date
        if (creatDate.after(todayDate))  return 0
        else if (creatDate.before(todayDate) && creatDate.after(yesterdayDate)) return -1
        else if (creatDate.before(yesterdayDate) && creatDate.after(theDayDate)) return -2
        return -3
    }

    fun yyyyMMdd(dateStr: String): String {
        if (StringUtils.isNUll(dateStr)) {
            return ""
        }
        try {
            // Same epoch-millisecond input, formatted in the device's default time zone.
            val date = dateStr.toLong()
            val parsedDate = Date()
            parsedDate.time = date
            return  SimpleDateFormat("yyyy-MM-dd").format(parsedDate)
        } catch (e: Exception) {
            return ""
        }
    }
}
