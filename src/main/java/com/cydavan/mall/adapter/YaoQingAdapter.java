/*
 * Fills item_yaoqing rows from InviteEntity items. ViewHolder looks up the three text views once,
 * and onBindViewHolder writes the invitee, the join time and the reward text for each position.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.entity.InviteEntity;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * People the user invited: who, when they joined and the reward it earned.
 */
public class YaoQingAdapter extends BaseRecyclerViewAdapter<InviteEntity, YaoQingAdapter.ViewHolder> {

    public YaoQingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yaoqing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InviteEntity invite = listData.get(position);
        holder.tvName.setText(invite.getInvitee());
        // A join time of 0 or less is shown as empty text instead of being formatted, which also
        // clears a time left on a recycled row. Positive values go through
        // CommonUtils.stampToDate2.
        holder.tvTime.setText(invite.getJoinTime() > 0 ? CommonUtils.stampToDate2(invite.getJoinTime()) : "");
        // The reward arrives already as text from getRewardStr; the adapter does no formatting of
        // its own.
        holder.tvReward.setText(invite.getRewardStr());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTime;
        private TextView tvReward;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvReward = itemView.findViewById(R.id.tv_reward);
        }
    }
}
