package com.cydavan.mall.calendar.listeners;

import com.cydavan.mall.calendar.model.Month;

/**
 * Told when the CalendarView shows another month.
 */
public interface OnMonthChangeListener {
    void onMonthChanged(Month month);
}
