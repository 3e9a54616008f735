/*
 * Turns a list of audition start times into tappable rows. Each start is formatted twice from the
 * same value, once as a date with its weekday and once as hour and minute. Rows come from the base
 * adapter's listData. A click hands the bound entry and its position to the listener given at
 * construction.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.AuditionsTime;
import com.cydavan.mall.listener.AdapterListener;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * Bookable audition times, one per row as date and clock time. Tapping a row reports it to the
 * listener.
 */
public class AuditionsTimeAdapter extends BaseRecyclerViewAdapter<AuditionsTime, AuditionsTimeAdapter.ViewHolder> {

    /**
     * May be null. Taps are then ignored rather than failing.
     */
    private AdapterListener<AuditionsTime> listener;

    public AuditionsTimeAdapter(Context context, AdapterListener<AuditionsTime> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audition_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AuditionsTime auditionsTime = listData.get(position);
        // auditionsTime is the full start in epoch milliseconds, e.g. "2021-05-08 星期六" and "14:30".
        holder.tvDate.setText(Util.millToTime(auditionsTime.getAuditionsTime(), "yyyy-MM-dd EEEE"));
        holder.tvTime.setText(Util.millToTime(auditionsTime.getAuditionsTime(), "HH:mm"));
        // The lambda captures the entity and the position at bind time, so the listener gets the
        // row as it was when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(auditionsTime, position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
