/*
 * Builds a sign-in calendar in code as a vertical stack of three views. At the top is a title with
 * the current year and month, read once from Calendar when the view is built. Below it are a row
 * of seven week-day labels and a GridView with one column per label, whose cells come from
 * AdapterDate. Callers reach the adapter through getAdapterDate to give it its data; this view
 * sets no day data itself.
 */
package com.cydavan.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydavan.mall.adapter.AdapterDate;

import java.util.Calendar;

/**
 * 签到日历: the current month as a title, a week-day row starting on Sunday and a grid of the
 * month's days filled by AdapterDate, which marks the signed days.
 */
public class SignDate extends LinearLayout {

    /**
     * Its length sets both the number of labels and the grid's column count, so the two stay
     * aligned.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private TextView tvYear;
    private GridView gvDate;
    private AdapterDate adapterDate;

    public SignDate(Context context) {
        super(context);
        init();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        Context context = getContext();
        // 8 dp in pixels; half of it pads the week labels and spaces the grid rows.
        int padding = dp2px(8);

        tvYear = new TextView(context);
        tvYear.setGravity(Gravity.CENTER);
        tvYear.setTextColor(Color.parseColor("#333333"));
        tvYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvYear.setPadding(0, padding, 0, padding);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: March gives MONTH 2 and shows 3月. The title
        // keeps this value for as long as the view lives.
        tvYear.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        addView(tvYear, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The week row has the grid's seven equal columns, so each name sits over its days.
        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        for (String name : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setPadding(0, padding / 2, 0, padding / 2);
            // Width 0 with weight 1 gives each of the labels an equal share of the row.
            weekRow.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gvDate = new FullHeightGridView(context);
        gvDate.setNumColumns(WEEK.length);
        // Columns stretch to fill the width, which keeps them as wide as the week labels above.
        gvDate.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gvDate.setVerticalSpacing(padding / 2);
        // A transparent selector hides the default highlight on a tapped cell.
        gvDate.setSelector(android.R.color.transparent);
        adapterDate = new AdapterDate(context);
        gvDate.setAdapter(adapterDate);
        addView(gvDate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AdapterDate getAdapterDate() {
        return adapterDate;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A GridView that is as tall as all its rows, since the dialog it sits in doesn't scroll.
     */
    private static class FullHeightGridView extends GridView {
        FullHeightGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with a very large size lets GridView measure every row and take their total
            // height. The value is shifted right by 2 because a MeasureSpec keeps its mode in the
            // top two bits.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
