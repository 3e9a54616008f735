package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cydavan.mall.entity.TeacherCommentEntity;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * 教师评价 (the user's comments on teachers), with the teacher commented on, when, the text, its
 * reward and the merchant's reply.
 */
public class TeacherCommentAdapter extends BaseRecyclerViewAdapter<TeacherCommentEntity, ContributionViewHolder> {

    public TeacherCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ContributionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ContributionViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ContributionViewHolder holder, int position) {
        TeacherCommentEntity entity = listData.get(position);
        holder.bind(entity.getTeacherName(), entity.getCreateTime(), entity.getContent(), entity.getEmpiric(), entity.getRed(), entity.getMerchantReply());
    }
}
