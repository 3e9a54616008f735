/*
 * Binds course comments into item_comment rows and lets the user like a comment from its row.
 * Display follows the comment fields: the star score is scaled to stars, and the picture grid is
 * rebuilt on each bind when pictures exist. The like icon and count come from ifSupport and
 * supportNum, and the reply block from merchantReply. A tap on the like area calls like only while
 * the comment is not yet liked. like sends the request through HttpApiModel and, on success,
 * updates both the entity and the row's views, so a later rebind shows the same state without
 * reloading.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.toolsfinal.StringUtils;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CourseComment;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Course comments for a RecyclerView, in the same row as the comment list page: avatar, name,
 * stars, text, attachments, time, likes and the store's reply. The context must be an Activity,
 * because image loading casts it.
 */
public class CourseCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CourseComment, CourseCommentRecyclerAdapter.ViewHolder> {

    public CourseCommentRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CourseComment comment = listData.get(position);
        ImageLoader.displayCircle(comment.getUserAvatar(), holder.ivAvatar, (Activity) context);
        holder.tvUsername.setText(comment.getUsername());
        // The score is stored in tenths of a star, e.g. 45 shows 4.5 stars.
        holder.ratingBar.setStar(comment.getStarScore() / 10f);
        holder.tvContent.setText(comment.getContent());
        List<PicEntity> pictureList = comment.getPictureList();
        if (pictureList != null && pictureList.size() > 0) {
            holder.rvImage.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(context);
            holder.rvImage.setLayoutManager(new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.rvImage.setAdapter(imageAdapter);
            imageAdapter.notify(pictureList);
        } else {
            holder.rvImage.setVisibility(View.GONE);
        }
        holder.tvTime.setText(Util.secondeToTime(comment.getCreateTime(), "yyyy-MM-dd HH:mm"));

        String supportNum = comment.getSupportNum();
        // A null or empty count hides the count view and clears it. like then reads that empty
        // text as 0.
        if (!StringUtils.isEmpty(supportNum)) {
            holder.tvLikeNum.setVisibility(View.VISIBLE);
            holder.tvLikeNum.setText(supportNum);
        } else {
            holder.tvLikeNum.setVisibility(View.GONE);
            holder.tvLikeNum.setText("");
        }
        Integer ifSupport = comment.getIfSupport();
        // Only ifSupport == 1 counts as liked. Null or any other value shows the unliked icon and
        // allows a like.
        boolean liked = ifSupport != null && ifSupport == 1;
        holder.ivLike.setImageResource(liked ? R.mipmap.dianzan : R.mipmap.weidianzan);
        holder.llLike.setOnClickListener(v -> {
            // ifSupport is read again at tap time instead of reusing the bind-time liked flag.
            // After a successful like sets it to 1, further taps do nothing even before any
            // rebind.
            Integer support = comment.getIfSupport();
            if (support == null || support != 1) {
                like(comment, holder.ivLike, holder.tvLikeNum);
            }
        });

        String merchantReply = comment.getMerchantReply();
        if (!TextUtils.isEmpty(merchantReply)) {
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText("回复：" + merchantReply);
        } else {
            holder.llReply.setVisibility(View.GONE);
            holder.tvReplyContent.setText("");
        }
    }

    /**
     * Sends a like; on success the icon turns on and the count goes up by one (empty counts as 0).
     */
    private void like(final CourseComment comment, final ImageView ivLike, final TextView tvLikeNum) {
        new HttpApiModel().likeComment(comment.getCourseCommentId(), 1, new OnModelCallback() {
            @Override
            public void doSuccess(Object obj) {
                // The entity is updated along with the views, so a rebind after scrolling keeps
                // the liked icon and the new count.
                comment.setIfSupport(1);
                ivLike.setImageResource(R.mipmap.dianzan);
                // The count is taken from the view's text: "7" becomes "8" and "" becomes "1". The
                // text must be empty or an integer, or Integer.valueOf throws
                // NumberFormatException.
                String str = tvLikeNum.getText().toString();
                int count = StringUtils.isEmpty(str) ? 0 : Integer.valueOf(str);
                tvLikeNum.setText(String.valueOf(count + 1));
                comment.setSupportNum(String.valueOf(count + 1));
                tvLikeNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void doFailed(String msg) {
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvUsername;
        private RatingBar ratingBar;
        private TextView tvContent;
        private RecyclerView rvImage;
        private TextView tvTime;
        private LinearLayout llLike;
        private ImageView ivLike;
        private TextView tvLikeNum;
        private View llReply;
        private TextView tvReplyContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            ratingBar = itemView.findViewById(R.id.comment_rating_bar);
            tvContent = itemView.findViewById(R.id.tv_content);
            rvImage = itemView.findViewById(R.id.rv_image);
            tvTime = itemView.findViewById(R.id.tv_time);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            llReply = itemView.findViewById(R.id.ll_reply);
            tvReplyContent = itemView.findViewById(R.id.tv_reply_content);
        }
    }
}
