/*
 * Converts epoch-millisecond timestamps to date strings in fixed patterns, parses one pattern back
 * to a timestamp, and builds chat-style relative time labels. Every method creates its own
 * SimpleDateFormat using the device's default time zone and locale, so no formatter instance is
 * shared between calls or threads.
 */
package com.cydavan.mall.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {


    /**
     * Month-day and hour-minute only. For example, a stamp of 0 formats as "01-01 00:00" when the
     * zone is UTC.
     */
    public static String stampToDate(long stamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(stamp);
        return sdr.format(date);
    }

    public static String stampToDate1(long stamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(stamp);
        return sdr.format(date);
    }

    public static String stampToDate2(long stamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(stamp);
        return sdr.format(date);
    }


    /**
     * The input must match "yyyy-MM-dd HH:mm:ss". The result is milliseconds since the epoch, read
     * in the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * Moves the current time back by the given number of calendar days and keeps the time of day.
     * A negative day moves it forward instead.
     */
    public static String getShiJian(int day) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        return formatter.format(calendar.getTime());
    }

    /**
     * timeStamp is in seconds, which is why it is multiplied by 1000. A value of 0 yields an empty
     * string.
     */
    public static String getChatTimeStr(long timeStamp) {
        if (timeStamp == 0) return "";
        Calendar sendCalendar = Calendar.getInstance();
        sendCalendar.setTimeInMillis(timeStamp * 1000);
        Date sendDate = sendCalendar.getTime();

        Calendar nowCalendar = Calendar.getInstance();

        // A send time equal to or later than now skips every relative branch and falls to the
        // date-only pattern at the end.
        if (nowCalendar.after(sendCalendar)) { // 在发送时间之后
            DateFormat dateFormat;
            nowCalendar.set(Calendar.HOUR_OF_DAY, 0); // 时分秒清0
            nowCalendar.set(Calendar.MINUTE, 0);
            nowCalendar.set(Calendar.SECOND, 0);
            nowCalendar.set(Calendar.MILLISECOND, 0);

            // Comparisons use strict before(), so a message sent exactly at midnight today counts
            // as yesterday.
            if (nowCalendar.before(sendCalendar)) { // 今天
                dateFormat = new SimpleDateFormat("HH:mm");
                return dateFormat.format(sendDate);
            } else {
                // Example: a message sent at 23:30 yesterday and viewed at 08:00. Today's midnight
                // is not before 23:30 yesterday, but yesterday's midnight is, so the result is "昨天
                // 23:30".
                nowCalendar.add(Calendar.DATE, -1); // 往前推一天
                if (nowCalendar.before(sendCalendar)) { // 昨天
                    dateFormat = new SimpleDateFormat("HH:mm");
                    return "昨天 " + dateFormat.format(sendDate);
                } else {
                    // At this point nowCalendar holds yesterday's midnight. Setting the day and
                    // month moves it to January 1 of the current year at 00:00, which is the bound
                    // for "this year".
                    nowCalendar.set(Calendar.DATE, 1); // 日期设置1
                    nowCalendar.set(Calendar.MONTH, Calendar.JANUARY);
                    if (nowCalendar.before(sendCalendar)) { // 今年
                        dateFormat = new SimpleDateFormat("M月d日 HH:mm");
                        return dateFormat.format(sendDate);
                    } else {
                        dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        return dateFormat.format(sendDate);
                    }
                }
            }
        }
        return new SimpleDateFormat("yyyy年MM月dd日").format(sendDate);
    }


}
