/*
 * Builds its whole layout in code: a header row, a row of seven week-day labels, and a MonthView
 * that draws the day grid itself. currentMonth is the shared state. showMonth replaces it, updates
 * the title and asks MonthView to remeasure and redraw, and MonthView reads it on every measure
 * and draw. The selection manager is wired through a listener that only invalidates the grid. init
 * has to build monthTitleTv and monthView before it calls setSelectionManager and showMonth,
 * because both use them.
 */
package com.cydavan.mall.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydavan.mall.calendar.listeners.OnMonthChangeListener;
import com.cydavan.mall.calendar.model.Day;
import com.cydavan.mall.calendar.model.Month;
import com.cydavan.mall.calendar.selection.BaseSelectionManager;
import com.cydavan.mall.calendar.selection.MultipleSelectionManager;

import java.util.Calendar;

/**
 * 月历: one month at a time, opening on the current month, with the month name between two
 * arrows that go to the previous and next month, the week days (Sunday first) and the grid of
 * days. Days the selection manager (a MultipleSelectionManager unless replaced) names are drawn
 * in a filled circle, today in a ring. Month changes go to the OnMonthChangeListener.
 */
public class CalendarView extends LinearLayout {

    /**
     * Sunday first, to match leadingBlanks, which counts from Calendar.SUNDAY; reordering these
     * labels alone would put the days under the wrong heads.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Parsed once when the class loads and used both for the filled selection circle and for
     * today's ring.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#FE9C47");
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int WEEK_COLOR = Color.parseColor("#999999");

    private TextView monthTitleTv;
    private MonthView monthView;

    private Month currentMonth;
    private BaseSelectionManager selectionManager;
    private OnMonthChangeListener onMonthChangeListener;

    /**
     * One final instance, so setSelectionManager can attach it to a new manager and detach it from
     * the old one by setting null.
     */
    private final BaseSelectionManager.OnSelectionChangeListener selectionChangeListener =
            new BaseSelectionManager.OnSelectionChangeListener() {
                @Override
                public void onSelectionChanged() {
                    // Only redraws: the row count depends on the month, not on the selection, so
                    // no new layout is needed.
                    monthView.invalidate();
                }
            };

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        Context context = getContext();
        // 8dp, of which only half is used, above and below each week-day label.
        int padding = dp2px(8);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = createArrow("‹");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPreviousMonth();
            }
        });
        header.addView(previous, new LayoutParams(dp2px(44), dp2px(40)));
        monthTitleTv = new TextView(context);
        monthTitleTv.setGravity(Gravity.CENTER);
        monthTitleTv.setTextColor(TEXT_COLOR);
        monthTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 lets the title take all the room between the two fixed-width
        // arrows and stay centred.
        header.addView(monthTitleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView next = createArrow("›");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextMonth();
            }
        });
        header.addView(next, new LayoutParams(dp2px(44), dp2px(40)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        for (String name : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(WEEK_COLOR);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setPadding(0, padding / 2, 0, padding / 2);
            // Weight 1 each gives seven equal columns, the same width MonthView gives each cell
            // when it has no side padding.
            weekRow.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Runs after monthView exists, because setSelectionManager invalidates it.
        setSelectionManager(new MultipleSelectionManager());
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0-based, as Month expects. notify is false, so the first month is not
        // reported; no listener could be set yet anyway.
        showMonth(new Month(today.get(Calendar.YEAR), today.get(Calendar.MONTH)), false);
    }

    private TextView createArrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextColor(TEXT_COLOR);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return arrow;
    }

    public BaseSelectionManager getSelectionManager() {
        return selectionManager;
    }

    /**
     * Detaches the listener from the old manager first, so that manager can no longer redraw this
     * view. A null manager is allowed and leaves every day unselected.
     */
    public void setSelectionManager(BaseSelectionManager manager) {
        if (selectionManager != null) {
            selectionManager.setOnSelectionChangeListener(null);
        }
        selectionManager = manager;
        if (selectionManager != null) {
            selectionManager.setOnSelectionChangeListener(selectionChangeListener);
        }
        monthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public Month getCurrentMonth() {
        return currentMonth;
    }

    /**
     * Month.next rolls over the year, so December 2024 is followed by January 2025.
     */
    public void goToNextMonth() {
        showMonth(currentMonth.next(), true);
    }

    public void goToPreviousMonth() {
        showMonth(currentMonth.previous(), true);
    }

    private void showMonth(Month month, boolean notify) {
        currentMonth = month;
        // getMonth is 0-based, hence +1: May 2024 (month 4) shows as 2024年5月.
        monthTitleTv.setText(month.getYear() + "年" + (month.getMonth() + 1) + "月");
        // requestLayout is needed because a month spans 4, 5 or 6 rows, and MonthView measures its
        // height from that count; invalidate alone would keep the old height.
        monthView.requestLayout();
        monthView.invalidate();
        if (notify && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChanged(month);
        }
    }

    private int dp2px(float dp) {
        // Adds 0.5 before truncating, to round: 3dp at density 1.5 is 4.5, plus 0.5 is 5.0, which
        // gives 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The grid of the current month: one row per week, the first row starting on the first
     * day's week day.
     */
    private class MonthView extends View {

        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthView(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    getResources().getDisplayMetrics()));
        }

        /**
         * Empty cells before day 1: Calendar.SUNDAY is 1, so a month starting on a Wednesday (4)
         * has 3 blanks.
         */
        private int leadingBlanks() {
            return currentMonth.getFirstDayOfWeek() - Calendar.SUNDAY;
        }

        /**
         * Cells rounded up to whole weeks: 3 blanks plus 31 days is 34 cells, and (34 + 6) / 7 is
         * 5 rows, while 0 blanks plus 28 days gives exactly 4.
         */
        private int rowCount() {
            int cells = leadingBlanks() + currentMonth.getDays().size();
            return (cells + 6) / 7;
        }

        private int rowHeight() {
            return dp2px(40);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes whatever width the parent offers. The height comes from the rows, and
            // resolveSize lets an exact or at-most parent spec win over it.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = rowCount() * rowHeight() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
            int rowHeight = rowHeight();
            // The circle fits the smaller of cell width and row height, with 3dp less radius so
            // that neighbouring circles do not touch.
            float radius = Math.min(cellWidth, rowHeight) / 2f - dp2px(3);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moves the baseline down so that the middle of the digits sits on cy.
            float baselineShift = -(fm.ascent + fm.descent) / 2;
            int blanks = leadingBlanks();
            for (int i = 0; i < currentMonth.getDays().size(); i++) {
                Day day = currentMonth.getDays().get(i);
                int cell = blanks + i;
                // cell % 7 is the column and cell / 7 the row. With 3 blanks, day 1 (i 0) is cell
                // 3, the fourth column of row 0, and day 5 is cell 7, the first column of row 1.
                float cx = getPaddingLeft() + (cell % 7 + 0.5f) * cellWidth;
                float cy = getPaddingTop() + (cell / 7 + 0.5f) * rowHeight;
                // Selection wins over today, so a selected today gets the filled circle and no
                // ring.
                boolean selected = selectionManager != null && selectionManager.isDaySelected(day);
                if (selected) {
                    // circlePaint and textPaint are shared by all cells, so their style and colour
                    // are set for every day rather than once.
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(SELECTED_COLOR);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    textPaint.setColor(Color.WHITE);
                } else {
                    if (day.isToday()) {
                        circlePaint.setStyle(Paint.Style.STROKE);
                        circlePaint.setStrokeWidth(dp2px(1));
                        circlePaint.setColor(SELECTED_COLOR);
                        canvas.drawCircle(cx, cy, radius, circlePaint);
                    }
                    // Reset for each unselected day, since an earlier selected day may have left
                    // textPaint white.
                    textPaint.setColor(TEXT_COLOR);
                }
                canvas.drawText(String.valueOf(day.getDayNumber()), cx, cy + baselineShift, textPaint);
            }
        }
    }
}
