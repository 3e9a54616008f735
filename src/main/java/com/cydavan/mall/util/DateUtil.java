package com.cydavan.mall.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the current month for the sign-in calendar, and the yyyy-MM-dd form of a date.
 */
public class DateUtil {

    /**
     * For example, 5 March 2021 gives "2021-03-05".
     */
    public static String formatYmd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * Number of days in the current month: 28 to 31.
     */
    public static int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the 1st of the current month, 1 for Sunday up to 7 for Saturday, so a calendar
     * starting on Sunday needs this value minus one blank cells before the 1st.
     */
    public static int getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
