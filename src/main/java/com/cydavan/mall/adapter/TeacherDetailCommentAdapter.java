/*
 * Each TeacherCommentEntity from the base adapter's listData is bound into an
 * item_audition_comment row: a circular avatar through ImageLoader, the user's name, course type
 * text and comment text, then the creation time and the merchant reply. The layout's image list
 * stays hidden, and the reply block appears only when there is reply text.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.TeacherCommentEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * Comments on a teacher: avatar, name, student or parent, text, time and the store's reply. The
 * context must be an Activity, because image loading casts it.
 */
public class TeacherDetailCommentAdapter extends BaseRecyclerViewAdapter<TeacherCommentEntity, TeacherDetailCommentAdapter.ViewHolder> {

    public TeacherDetailCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audition_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeacherCommentEntity comment = listData.get(position);
        ImageLoader.displayCircle(comment.getUserAvatar(), holder.ivAvatar, (Activity) context);
        holder.tvUsername.setText(comment.getUsername());
        holder.tvType.setText(comment.getUserCourseTypeStr());
        holder.tvContent.setText(comment.getContent());
        // createTime is a boxed Long and may be null; null shows an empty time instead of failing
        // on unboxing, and any other value is formatted by Util.secondeToTime with a
        // year-month-day hour:minute pattern.
        Long createTime = comment.getCreateTime();
        holder.tvTime.setText(createTime == null ? "" : Util.secondeToTime(createTime, "yyyy-MM-dd HH:mm"));
        // These comments carry no pictures, so the picture list in the layout is hidden on every
        // bind.
        holder.rvImage.setVisibility(View.GONE);
        String merchantReply = comment.getMerchantReply();
        // TextUtils.isEmpty treats null and "" alike, so both hide the reply block; visibility is
        // set in both branches because a recycled holder may have shown a reply before.
        if (!TextUtils.isEmpty(merchantReply)) {
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText("回复：" + merchantReply);
        } else {
            holder.llReply.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvUsername;
        private TextView tvType;
        private TextView tvContent;
        private RecyclerView rvImage;
        private TextView tvTime;
        private View llReply;
        private TextView tvReplyContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            rvImage = itemView.findViewById(R.id.rv_image);
            tvTime = itemView.findViewById(R.id.tv_time);
            llReply = itemView.findViewById(R.id.ll_reply);
            tvReplyContent = itemView.findViewById(R.id.tv_reply_content);
        }
    }
}
