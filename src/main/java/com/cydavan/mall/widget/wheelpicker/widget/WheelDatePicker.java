/*
 * A compound date picker that inflates three WheelPicker columns for year, month and day and keeps
 * the chosen date in the year, month and day fields. Construction reads the need-day attribute,
 * fills the year and month columns, builds the day column from the current year and month, and
 * schedules selection of today's date. Each selection callback updates one field and then rebuilds
 * the day column, so the day count follows the chosen month and year. A static cache of day lists
 * keyed by month length is shared by every instance.
 */
package com.cydavan.mall.widget.wheelpicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cydavan.mall.R;
import com.cydavan.mall.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    /**
     * Maps a month length (28 to 31) to the list 1..length, so every 30-day month reuses one list
     * object; the same objects are handed to each instance's day picker.
     */
    private static final Map<Integer, List<Integer>> DAYS = new HashMap<>();

    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker dayPicker;

    /**
     * Inclusive bounds, so the default range gives 2001 year entries; setYearRange replaces both.
     */
    private int startYear = 1000;
    private int endYear = 3000;

    private Calendar calendar;

    private int year;
    /**
     * Holds the zero-based Calendar month, while the month column shows 1 to 12, so values are
     * shifted by one on the way in and out.
     */
    private int month;
    private int day;


    public WheelDatePicker(Context context) {
        super(context);
        initView(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WheelDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WheelDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Read only in initView to hide the day column; getDate also checks it, so changing it later
     * affects only the returned text.
     */
    public boolean isNeedDay = true;

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The attribute is read before inflating so the hide step below sees the final value.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WheelDatePicker);
            isNeedDay = array.getBoolean(R.styleable.WheelDatePicker_wdp_need_day, isNeedDay);
            array.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.view_wheel_date_picker, this);
        yearPicker = (WheelPicker) findViewById(R.id.year_picker);
        monthPicker = (WheelPicker) findViewById(R.id.month_picker);
        dayPicker = (WheelPicker) findViewById(R.id.day_picker);

        if (!isNeedDay) {
            dayPicker.setVisibility(GONE);
            findViewById(R.id.day_text).setVisibility(GONE);
        }
        // Starts from today's date; updateDays below relies on year and month being set first.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        List<Integer> yearList = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            yearList.add(i);
        }
        yearPicker.setData(yearList);

        List<Integer> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(i);
        }
        monthPicker.setData(monthList);

        updateDays();
        defaultChoose();

        yearPicker.setOnItemSelectedListener(this);
        monthPicker.setOnItemSelectedListener(this);
        dayPicker.setOnItemSelectedListener(this);
    }


    private void defaultChoose() {
        // Selection is applied 50 ms after posting on a Handler bound to the calling thread's
        // looper, not at once. If a field's value is missing from its column nothing is selected
        // for it; for example year 2024 with the default range lands at position 1024.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < yearPicker.getData().size(); i++) {
                    if (year == (Integer) yearPicker.getData().get(i)) {
                        yearPicker.setSelectedItemPosition(i);
                    }
                }

                for (int i = 0; i < monthPicker.getData().size(); i++) {
                    // The column stores 1 to 12, so zero-based month 0 matches the entry 1.
                    if (month + 1 == (Integer) monthPicker.getData().get(i)) {
                        monthPicker.setSelectedItemPosition(i);
                    }
                }
                // Scans whatever day list is current when the runnable runs, so a day beyond that
                // month's length is left unselected.
                for (int i = 0; i < dayPicker.getData().size(); i++) {
                    if (day == (Integer) dayPicker.getData().get(i)) {
                        dayPicker.setSelectedItemPosition(i);
                    }
                }
            }
        }, 50);

    }


    /**
     * Computes the length of the month named by the year and month fields and gives the day column
     * the cached list for that length, building and caching it on first use.
     */
    private void updateDays() {
        // The calendar's day-of-month is set to 1 so that year and month do not roll over. For
        // example, year 2024 with month 1 (February) gives 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // For example, the first 31-day month builds and stores 1..31, and later 31-day months
        // reuse that same list.
        List<Integer> dayList = DAYS.get(maxDays);
        if (dayList == null) {
            dayList = new ArrayList<>();
            for (int i = 1; i <= maxDays; i++) {
                dayList.add(i);
            }

            DAYS.put(maxDays, dayList);
        }

        dayPicker.setData(dayList);
    }


    /**
     * Dispatches on the picker's view id; updateDays runs after every selection, the day column's
     * included, so the day list is reset each time.
     */
    @Override public void onItemSelected(WheelPicker picker, Object data, int position) {
        int id = picker.getId();
        if (id == R.id.year_picker) {
            year = (Integer) data;
        } else if (id == R.id.month_picker) {
            // Converts the shown 1 to 12 value back to the zero-based month.
            month = (Integer) data - 1;
        } else if (id == R.id.day_picker) {
            day = (Integer) data;
        }

        updateDays();
    }

    /**
     * No zero padding: year 2024, month index 2 and day 5 give "2024-3-5", or "2024-3" when the
     * day is not needed.
     */
    public String getDate() {
        return year + "-" + (month + 1) + (isNeedDay ? "-" + day : "");
    }


    /**
     * Equal bounds are allowed and give a single year; a start after the end throws before any
     * state changes.
     */
    public void setYearRange(int startYear, int endYear) {
        if (startYear > endYear) {
            throw new RuntimeException("开始年份不能大于结束年份");
        }

        this.startYear = startYear;
        this.endYear = endYear;
        updateYears();
    }

    private void updateYears() {
        List<Integer> yearList = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            yearList.add(i);
        }
        yearPicker.setData(yearList);
        // The new list is set first, then the delayed reselection matches the stored year against
        // it.
        defaultChoose();

    }

    /**
     * Applies one cyclic setting to all three columns.
     */
    public void setCyclic(boolean isCyclic) {
        yearPicker.setCyclic(isCyclic);
        monthPicker.setCyclic(isCyclic);
        dayPicker.setCyclic(isCyclic);
    }
}
