package com.cydavan.mall.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.util.CommonUtils;

/**
 * A row of the "我的贡献" lists (answers, order, audition and teacher comments): what it is about,
 * when, the text, the reward it earned (experience, and a red packet in fen) and the merchant's
 * reply when there is one.
 */
class ContributionViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvReward;
    private View llReply;
    private TextView tvReply;

    private ContributionViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvReward = itemView.findViewById(R.id.tv_reward);
        llReply = itemView.findViewById(R.id.ll_reply);
        tvReply = itemView.findViewById(R.id.tv_reply_content);
    }

    static ContributionViewHolder create(ViewGroup parent) {
        return new ContributionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_contribution, parent, false));
    }

    /**
     * time is in milliseconds, null when unknown. An empty or zero empiric or red leaves its part
     * of the reward out; with neither, the reward line is hidden.
     */
    void bind(String title, Long time, String content, String empiric, String red, String reply) {
        tvTitle.setText(title);
        tvTime.setText(time == null || time == 0 ? "" : CommonUtils.stampToDate2(time));
        tvContent.setText(content);

        StringBuilder reward = new StringBuilder();
        if (!isZero(empiric)) {
            reward.append("经验+").append(empiric.trim());
        }
        if (!isZero(red)) {
            if (reward.length() > 0) {
                reward.append("  ");
            }
            reward.append("红包").append(Util.transPrice(red));
        }
        if (reward.length() > 0) {
            tvReward.setVisibility(View.VISIBLE);
            tvReward.setText("奖励：" + reward);
        } else {
            tvReward.setVisibility(View.GONE);
            tvReward.setText("");
        }

        if (!TextUtils.isEmpty(reply)) {
            llReply.setVisibility(View.VISIBLE);
            tvReply.setText("商家回复：" + reply);
        } else {
            llReply.setVisibility(View.GONE);
            tvReply.setText("");
        }
    }

    private static boolean isZero(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return true;
        }
        try {
            return Double.parseDouble(value.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
