// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served here): a date/time picker in a
// bottom dialog, with a wheel for each field setType shows (year, month, day, hour, minute, second); submit
// hands the picked Date to the OnTimeSelectListener (fields not shown keep the start date's values).
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener timeSelectListener;
    private final boolean[] type;
    private final String[] labels;
    private final boolean cyclic;
    private Calendar date;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private NumberPicker secondWheel;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.submitColor, builder.cancelColor);
        this.timeSelectListener = builder.timeSelectListener;
        this.type = builder.type;
        this.labels = builder.labels;
        this.cyclic = builder.cyclic;
        this.date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
    }

    /** The date the wheels show when the picker opens. */
    public void setDate(Calendar date) {
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        refreshWheels();
    }

    @Override
    protected void initWheels(LinearLayout wheelsLayout) {
        yearWheel = monthWheel = dayWheel = hourWheel = minuteWheel = secondWheel = null;
        if (type[0]) {
            yearWheel = addWheel(wheelsLayout, START_YEAR, END_YEAR, date.get(Calendar.YEAR), cyclic, labels[0]);
        }
        if (type[1]) {
            monthWheel = addWheel(wheelsLayout, 1, 12, date.get(Calendar.MONTH) + 1, cyclic, labels[1]);
        }
        if (type[2]) {
            dayWheel = addWheel(wheelsLayout, 1, daysIn(date.get(Calendar.YEAR), date.get(Calendar.MONTH)),
                    date.get(Calendar.DAY_OF_MONTH), cyclic, labels[2]);
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar picked = picked();
                    int max = daysIn(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH));
                    int day = Math.min(dayWheel.getValue(), max);
                    dayWheel.setMaxValue(max);
                    dayWheel.setValue(day);
                    dayWheel.setWrapSelectorWheel(cyclic);
                }
            };
            if (yearWheel != null) {
                yearWheel.setOnValueChangedListener(fixDays);
            }
            if (monthWheel != null) {
                monthWheel.setOnValueChangedListener(fixDays);
            }
        }
        if (type[3]) {
            hourWheel = addWheel(wheelsLayout, 0, 23, date.get(Calendar.HOUR_OF_DAY), cyclic, labels[3]);
        }
        if (type[4]) {
            minuteWheel = addWheel(wheelsLayout, 0, 59, date.get(Calendar.MINUTE), cyclic, labels[4]);
        }
        if (type[5]) {
            secondWheel = addWheel(wheelsLayout, 0, 59, date.get(Calendar.SECOND), cyclic, labels[5]);
        }
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The start date with the values of the wheels shown. */
    private Calendar picked() {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.MILLISECOND, 0);
        if (dayWheel != null || yearWheel != null || monthWheel != null) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (yearWheel != null) {
            calendar.set(Calendar.YEAR, yearWheel.getValue());
        }
        if (monthWheel != null) {
            calendar.set(Calendar.MONTH, monthWheel.getValue() - 1);
        }
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayWheel != null) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayWheel.getValue(), maxDay));
        } else if (yearWheel != null || monthWheel != null) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), maxDay));
        }
        if (hourWheel != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        }
        if (minuteWheel != null) {
            calendar.set(Calendar.MINUTE, minuteWheel.getValue());
        }
        if (secondWheel != null) {
            calendar.set(Calendar.SECOND, secondWheel.getValue());
        }
        return calendar;
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar calendar = picked();
        date = calendar;
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(calendar.getTime(), submitView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean cyclic;
        private int submitColor = Color.parseColor("#057dff");
        private int cancelColor = Color.parseColor("#057dff");
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which wheels show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day, String label_hours,
                                String label_mins, String label_seconds) {
            this.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
