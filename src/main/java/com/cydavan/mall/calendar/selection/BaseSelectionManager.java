package com.cydavan.mall.calendar.selection;

import com.cydavan.mall.calendar.model.Day;

/**
 * Decides which days a CalendarView shows as selected, and tells it when that changes.
 */
public abstract class BaseSelectionManager {

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }

    private OnSelectionChangeListener onSelectionChangeListener;

    public abstract boolean isDaySelected(Day day);

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        onSelectionChangeListener = listener;
    }

    protected void notifySelectionChanged() {
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.onSelectionChanged();
        }
    }
}
