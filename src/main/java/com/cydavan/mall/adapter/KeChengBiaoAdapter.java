/*
 * Binds the timetable's side column of day entries, and the constructor sizes every slot to a
 * seventh of the height passed in. Each bind writes the weekday, the "MM/dd" date and the lesson
 * count. It then checks whether the day is today by comparing calendar year and day of year with
 * the current time. Background and text colours are set on every bind, whichever way that check
 * goes.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CourseTimeRecordHelp;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * The weekday column of the timetable: seven slots sharing the given height, each with the weekday,
 * its date and how many lessons it has. Today's slot is highlighted.
 */
public class KeChengBiaoAdapter extends BaseRecyclerViewAdapter<CourseTimeRecordHelp, KeChengBiaoAdapter.ViewHolder> {

    /**
     * Fixed once in the constructor and applied to every holder created afterwards.
     */
    private int slotHeight;
    private int colorToday;

    /**
     * totalHeight is split evenly between the seven days, e.g. 1400 px gives 200 px a slot.
     */
    public KeChengBiaoAdapter(Context context, int totalHeight) {
        super(context);
        // Integer division drops the remainder, e.g. 1403 px still gives 200 px slots, and 3 px
        // stay unused.
        this.slotHeight = totalHeight / 7;
        this.colorToday = context.getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kcb_date, parent, false);
        // Inflating with the parent but without attaching gives the view layout params from the
        // parent; this replaces their height with the slot height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = slotHeight;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseTimeRecordHelp help = listData.get(position);
        holder.tvWeek.setText(help.getWeek());
        // A day with no date shows an empty date and is never highlighted.
        holder.tvDate.setText(help.getDate() == null ? "" : Util.millToTime(help.getDate().getTime(), "MM/dd"));
        List<?> records = help.getCourseTimeRecordEntityList();
        int count = records == null ? 0 : records.size();
        // No lessons leave the count empty instead of showing "0节"; 3 lessons show "3节".
        holder.tvNum.setText(count > 0 ? count + "节" : "");
        boolean isToday = false;
        if (help.getDate() != null) {
            Calendar day = Calendar.getInstance();
            day.setTime(help.getDate());
            Calendar now = Calendar.getInstance();
            // Only the date matters, so any time on today's date matches, while the same day of
            // another year does not.
            isToday = day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        }
        // Both cases set the colours, so a holder reused from today's slot loses the highlight.
        holder.itemView.setBackgroundColor(isToday ? colorToday : Color.WHITE);
        int textColor = isToday ? Color.WHITE : 0xFF333333;
        holder.tvWeek.setTextColor(textColor);
        holder.tvDate.setTextColor(textColor);
        holder.tvNum.setTextColor(textColor);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWeek;
        private TextView tvDate;
        private TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWeek = itemView.findViewById(R.id.tv_week);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
