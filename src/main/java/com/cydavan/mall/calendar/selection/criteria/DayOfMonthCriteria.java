package com.cydavan.mall.calendar.selection.criteria;

import com.cydavan.mall.calendar.model.Day;

/**
 * Selects one day of one month: the date of the given day.
 */
public class DayOfMonthCriteria extends BaseCriteria {

    private final Day day;

    public DayOfMonthCriteria(Day day) {
        this.day = day;
    }

    @Override
    public boolean isCriteriaDay(Day other) {
        return day.equals(other);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DayOfMonthCriteria && ((DayOfMonthCriteria) o).day.equals(day);
    }

    @Override
    public int hashCode() {
        return day.hashCode();
    }
}
