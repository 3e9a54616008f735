package com.cydavan.mall.calendar.selection;

import com.cydavan.mall.calendar.model.Day;
import com.cydavan.mall.calendar.selection.criteria.BaseCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Any number of selected days, given by criteria: a day is selected when one of the criteria
 * names it. Adding or removing a criteria redraws the calendar.
 */
public class MultipleSelectionManager extends BaseSelectionManager {

    private final List<BaseCriteria> criteriaList = new ArrayList<>();

    public void addCriteria(BaseCriteria criteria) {
        if (!criteriaList.contains(criteria)) {
            criteriaList.add(criteria);
            notifySelectionChanged();
        }
    }

    public void removeCriteria(BaseCriteria criteria) {
        if (criteriaList.remove(criteria)) {
            notifySelectionChanged();
        }
    }

    public void clearCriteria() {
        criteriaList.clear();
        notifySelectionChanged();
    }

    @Override
    public boolean isDaySelected(Day day) {
        for (BaseCriteria criteria : criteriaList) {
            if (criteria.isCriteriaDay(day)) {
                return true;
            }
        }
        return false;
    }
}
