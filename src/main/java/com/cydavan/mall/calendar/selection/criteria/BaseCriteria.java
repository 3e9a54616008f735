package com.cydavan.mall.calendar.selection.criteria;

import com.cydavan.mall.calendar.model.Day;

/**
 * A rule naming the days that count as selected.
 */
public abstract class BaseCriteria {
    public abstract boolean isCriteriaDay(Day day);
}
