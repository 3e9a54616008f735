/*
 * Each SysMessageEntity in the base adapter's listData is bound into an item_sys_message row: its
 * title and content go straight into text views, and its createTime is formatted by
 * CommonUtils.stampToDate2 for the time view.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.entity.SysMessageEntity;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * System messages: title, text and the time sent.
 */
public class SysMessageAdapter extends BaseRecyclerViewAdapter<SysMessageEntity, SysMessageAdapter.ViewHolder> {

    public SysMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sys_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SysMessageEntity message = listData.get(position);
        holder.tvTitle.setText(message.getTitle());
        holder.tvContent.setText(message.getContent());
        holder.tvTime.setText(CommonUtils.stampToDate2(message.getCreateTime()));
    }

    /**
     * Looks up the three text views once per holder, so binding a recycled row does no view
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
