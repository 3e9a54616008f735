/*
 * Backs a month calendar grid for daily sign-in. The constructor builds two parallel lists: day
 * numbers, with zero for the blank cells before the first of the month, and a signed flag for each
 * cell. getView draws each cell from those lists. notifySignDay marks known signed days in the
 * flag list. A tap on today's unsigned cell flips its flag, redraws the grid and notifies the
 * OnSignedSuccess listener.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavan.mall.R;
import com.cydavan.mall.util.DateUtil;
import com.cydavan.mall.util.OnSignedSuccess;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdapterDate extends BaseAdapter {
    private Context context;
    /**
     * One entry per grid cell: 0 marks a padding cell before the first of the month, and any other
     * value is the day number.
     */
    private List<Integer> days = new ArrayList<>();
    /**
     * Signed flag per cell, index-aligned with days. getView indexes both lists by the same
     * position, so they must keep equal lengths.
     */
    private List<Boolean> status = new ArrayList<>();
    private OnSignedSuccess onSignedSuccess;

    public AdapterDate(Context context) {
        this.context = context;
        List<Integer> day = this.days;
        int currentMonthLastDay = DateUtil.getCurrentMonthLastDay();
        List<Boolean> status = this.status;
        Boolean disableStatus = false;
        // Adds getFirstDayOfMonth() - 1 zero cells so day 1 lands after them; for example, a value
        // of 4 gives three blanks.
        for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
            day.add(0);
            status.add(disableStatus);
        }
        for (int i = 0; i < currentMonthLastDay; i++) {
            day.add(i + 1);
            status.add(disableStatus);
        }
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    /**
     * Marks the given days of the month as signed, offset by the leading blank cells.
     *
     * @param signRecordList days of the month that are signed
     */
    public void notifySignDay(List<Integer> signRecordList) {
        if (signRecordList == null || signRecordList.size() <= 0) {
            return;
        }
        // lastDay ends as the index of day 1 minus one, so day d sits at index d + lastDay. With
        // three blanks, day 1 is at index 3, lastDay is 2 and day 5 maps to index 7.
        int lastDay = 0;
        int dayValue = 0;
        for (int i = 0; i < days.size(); i++) {
            dayValue = days.get(i);
            if (dayValue == 0) {
                continue;
            }
            lastDay = i - 1;
            break;
        }
        // An index past the end throws and is caught here, so entries before the failing one stay
        // marked and later ones are skipped. This method does not call notifyDataSetChanged, so
        // the caller must refresh the grid.
        try {
        for (int i = 0; i < signRecordList.size(); i++) {
            int value = signRecordList.get(i);
            if (value < status.size()) {
                status.set(value + lastDay, true);
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            viewHolder = new ViewHolder();
            // The layout's own background is captured once per inflated view, so unsigned cells
            // get it back when the view is reused for another position.
            viewHolder.defaultBackground = view.findViewById(R.id.tvWeek).getBackground();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv = (TextView) view.findViewById(R.id.tvWeek);
        viewHolder.rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        viewHolder.tv.setText(days.get(i) + "");
        // Blank cells stay in the grid to keep the columns aligned but hide their content with
        // GONE.
        if (days.get(i) == 0) {
            viewHolder.rlItem.setVisibility(View.GONE);
        } else {
            viewHolder.rlItem.setVisibility(View.VISIBLE);
        }
        if (status.get(i)) {
            viewHolder.tv.setBackgroundResource(R.drawable.background8);
        } else {
            viewHolder.tv.setBackgroundDrawable(viewHolder.defaultBackground);
        }
        // The listener is replaced on every bind so the captured position i matches the cell now
        // shown. Calendar.DATE runs from 1 to 31, so a blank cell (day 0) always gets the
        // only-today toast.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentDay = Calendar.getInstance().get(Calendar.DATE);
                if (days.get(i) != currentDay) {//判断是否是当天
                    Toast.makeText(context, "只能签到当天", Toast.LENGTH_SHORT).show();
                } else if (status.get(i)) {//判断是否已经签到
                    Toast.makeText(context, "今日已签到，明日再来", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "签到成功，获得经验+", Toast.LENGTH_SHORT).show();
                    // The flag is set only in this adapter; the redraw repaints the cell with the
                    // signed background before the listener, if set, is told.
                    status.set(i, true);
                    notifyDataSetChanged();
                    if (onSignedSuccess != null) {
                        onSignedSuccess.OnSignedSuccess();
                    }
                }
            }
        });

        return view;
    }

    class ViewHolder {

        TextView tv;
        LinearLayout ivStatus;
        RelativeLayout rlItem;
        Drawable defaultBackground;
    }
}
