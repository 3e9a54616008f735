package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cydavan.mall.entity.OrderCommentEntity;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * 订单评价 (the user's comments on ordered courses), with the course commented on, when, the text, its
 * reward and the merchant's reply.
 */
public class OrderCommentAdapter extends BaseRecyclerViewAdapter<OrderCommentEntity, ContributionViewHolder> {

    public OrderCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ContributionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ContributionViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ContributionViewHolder holder, int position) {
        OrderCommentEntity entity = listData.get(position);
        holder.bind(entity.getStoreCourseTitle(), entity.getCreateTime(), entity.getContent(), entity.getEmpiric(), entity.getRed(), entity.getMerchantReply());
    }
}
