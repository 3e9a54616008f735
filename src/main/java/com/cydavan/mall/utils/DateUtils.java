package com.cydavan.mall.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the book pages. Server dates are "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; only the
 * day part is read.
 */
public class DateUtils {

    public static final SimpleDateFormat yyyyMMddSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * True for a date within the last 7 days (today counts as day 0), which marks a book as new.
     * False for an empty or unreadable date.
     */
    public static boolean isNear7day(String date) {
        Date day = parseDay(date);
        if (day == null) {
            return false;
        }
        Date today = parseDay(yyyyMMddSdf.format(new Date()));
        long days = (today.getTime() - day.getTime()) / DAY_MS;
        return days >= 0 && days < 7;
    }

    /**
     * True when the date is today.
     */
    public static boolean isToday(String date) {
        Date day = parseDay(date);
        return day != null && yyyyMMddSdf.format(day).equals(yyyyMMddSdf.format(new Date()));
    }

    /**
     * Player time: 75 gives "01:15", 3725 gives "01:02:05".
     */
    public static String secondToTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * Reading time: 3900 seconds gives "1小时5分", 300 gives "5分"; with showSecond, 65 gives
     * "1分5秒".
     */
    public static String timestampFormat4(int seconds, boolean showSecond) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        sb.append(m).append("分");
        if (showSecond) {
            sb.append(s).append("秒");
        }
        return sb.toString();
    }

    private static Date parseDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        synchronized (yyyyMMddSdf) {
            try {
                // parse reads the leading yyyy-MM-dd and ignores a time after it.
                return yyyyMMddSdf.parse(date);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
