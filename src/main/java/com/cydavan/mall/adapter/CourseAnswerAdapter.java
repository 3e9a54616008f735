package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cydavan.mall.entity.CourseAnswerEntity;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * 课程问题的回答 (the user's answers to course questions), with the course asked about, when, the text,
 * its reward and the merchant's reply.
 */
public class CourseAnswerAdapter extends BaseRecyclerViewAdapter<CourseAnswerEntity, ContributionViewHolder> {

    public CourseAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public ContributionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ContributionViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ContributionViewHolder holder, int position) {
        CourseAnswerEntity entity = listData.get(position);
        holder.bind(entity.getStoreCourseName(), entity.getCreateTime(), entity.getContent(), entity.getEmpiric(), entity.getRed(), entity.getMerchantReply());
    }
}
