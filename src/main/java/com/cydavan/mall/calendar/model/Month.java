package com.cydavan.mall.calendar.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One month of the calendar with its days in order.
 */
public class Month {

    private final Calendar firstDay;
    private final List<Day> days;

    public Month(int year, int month) {
        firstDay = Calendar.getInstance();
        firstDay.clear();
        firstDay.set(year, month, 1);
        days = new ArrayList<>();
        int count = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < count; i++) {
            days.add(new Day(day));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * The month as "yyyy-MM", e.g. "2024-05", the key the server groups records by.
     */
    public String getMonthName() {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(firstDay.getTime());
    }

    public int getYear() {
        return firstDay.get(Calendar.YEAR);
    }

    /**
     * 0 for January, as in Calendar.
     */
    public int getMonth() {
        return firstDay.get(Calendar.MONTH);
    }

    public Day getFirstDay() {
        return days.get(0);
    }

    public List<Day> getDays() {
        return days;
    }

    /**
     * Calendar.SUNDAY (1) to Calendar.SATURDAY (7) for the first day of the month.
     */
    public int getFirstDayOfWeek() {
        return firstDay.get(Calendar.DAY_OF_WEEK);
    }

    public Month next() {
        Calendar c = (Calendar) firstDay.clone();
        c.add(Calendar.MONTH, 1);
        return new Month(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
    }

    public Month previous() {
        Calendar c = (Calendar) firstDay.clone();
        c.add(Calendar.MONTH, -1);
        return new Month(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
    }
}
