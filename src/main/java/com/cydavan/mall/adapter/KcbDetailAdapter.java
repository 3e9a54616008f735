/*
 * Turns the day groups in listData into one card per day, and fills each card's inner LinearLayout
 * with one inflated lesson row per record each time the card is bound. The lesson rows are never
 * reused: every bind empties the container and builds them again from that day's record list. For
 * each row, signText turns the numeric sign-in code into its label.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CourseTimeRecordEntity;
import com.cydavan.mall.entity.CourseTimeRecordHelp;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * The lessons of the shown week, one group per day ("05月08日 周六") with a row per lesson: title,
 * start and end (epoch milliseconds shown as HH:mm) and the sign-in state.
 */
public class KcbDetailAdapter extends BaseRecyclerViewAdapter<CourseTimeRecordHelp, KcbDetailAdapter.ViewHolder> {

    public KcbDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kcb_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseTimeRecordHelp help = listData.get(position);
        holder.tvDay.setText(help.getYm() + "  " + help.getWeek());
        // Holders are reused between days, so the rows of the previously shown day must be removed
        // before this day's rows are added; without this, rows pile up as the list scrolls.
        holder.llRecords.removeAllViews();
        List<CourseTimeRecordEntity> records = help.getCourseTimeRecordEntityList();
        // A day with no record list keeps its header and shows no lesson rows.
        if (records == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (CourseTimeRecordEntity record : records) {
            // The row is inflated against llRecords without attaching, so it gets that container's
            // layout params and is added explicitly below. Hours and minutes come from dividing
            // the stored value by 60 and taking the remainder, e.g. 510 and 600 give "08:30 -
            // 10:00".
            View row = inflater.inflate(R.layout.item_kcb_record, holder.llRecords, false);
            ((TextView) row.findViewById(R.id.tv_course_title)).setText(record.getCourseTitle());
            // times are minutes after midnight, as the timetable screens keep them
            ((TextView) row.findViewById(R.id.tv_time)).setText(String.format(java.util.Locale.CHINA, "%02d:%02d - %02d:%02d",
                    record.getCourseTime() / 60, record.getCourseTime() % 60, record.getOutCourseTime() / 60, record.getOutCourseTime() % 60));
            ((TextView) row.findViewById(R.id.tv_sign)).setText(signText(record.getSignIn()));
            holder.llRecords.addView(row);
        }
    }

    /**
     * 1 not signed in, 2 signed in, 3 signed in late; anything else shows nothing.
     */
    private String signText(int signIn) {
        // Any code outside 1 to 3, including 0, returns an empty label, so that row's sign text is
        // blank.
        switch (signIn) {
            case 1:
                return "未签到";
            case 2:
                return "已签到";
            case 3:
                return "迟到签到";
            default:
                return "";
        }
    }

    /**
     * Holds the day header and the container that receives the lesson rows, both found once when
     * the card is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDay;
        private LinearLayout llRecords;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day);
            llRecords = itemView.findViewById(R.id.ll_records);
        }
    }
}
