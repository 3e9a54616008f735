package com.cydavan.mall.calendar.model;

import java.util.Calendar;
import java.util.Date;

/**
 * One calendar day (the time of day is dropped). Two Days are equal when they fall on the same
 * date.
 */
public class Day {

    private final Calendar calendar;

    public Day(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        clearTime(calendar);
    }

    public Day(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
        clearTime(this.calendar);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A copy of the day's calendar, at midnight.
     */
    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 0 for January, as in Calendar.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDayNumber() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isToday() {
        return equals(new Day(Calendar.getInstance()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Day)) {
            return false;
        }
        Day day = (Day) o;
        return getYear() == day.getYear() && getMonth() == day.getMonth() && getDayNumber() == day.getDayNumber();
    }

    @Override
    public int hashCode() {
        return (getYear() * 12 + getMonth()) * 31 + getDayNumber();
    }
}
