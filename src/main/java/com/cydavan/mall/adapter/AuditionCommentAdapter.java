/*
 * Each row is built by ContributionViewHolder, which gets the comment's course title, time,
 * content, two numeric values as text and the merchant reply.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cydavan.mall.entity.AuditionsComment;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * 试听评价 (the user's comments on audition lessons), with the course auditioned, when, the text,
 * its reward and the merchant's reply.
 */
public class AuditionCommentAdapter extends BaseRecyclerViewAdapter<AuditionsComment, ContributionViewHolder> {

    public AuditionCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ContributionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built by ContributionViewHolder's factory, so this adapter shares its row
        // layout.
        return ContributionViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ContributionViewHolder holder, int position) {
        AuditionsComment comment = listData.get(position);
        // Numbers become text only when present, so a missing empiric or red value reaches bind as
        // null rather than the string "null"; for example red 5 is passed as "5".
        holder.bind(comment.getStoreCourseTitle(), comment.getCreateTime(), comment.getContent(),
                comment.getEmpiric() == null ? null : String.valueOf(comment.getEmpiric()),
                comment.getRed() == null ? null : String.valueOf(comment.getRed()),
                comment.getMerchantReply());
    }
}
