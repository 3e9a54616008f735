/*
 * Binds course comments to list rows and lets the user like a comment from its row. getView fills
 * in the avatar, name, star rating, text, an optional picture grid, time, like count, like state
 * and an optional merchant reply. Each optional part is reset when it is absent, so recycled rows
 * keep no stale content. A tap on the like area calls like unless the comment's ifSupport is
 * already 1. like sends the request through HttpApiModel and, only on success, updates the row's
 * icon and count and writes the new state back to the CourseComment.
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
import com.cydavan.mall.widget.listview.BaseListAdapter;

import java.util.List;

public class CourseCommentAdapter extends BaseListAdapter<CourseComment> {
    private int avatarColor;

    public CourseCommentAdapter(Context context) {
        super(context);
        avatarColor = context.getResources().getColor(R.color.c_line);
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);

        ImageView iv_avatar = getViewCache(view, R.id.iv_avatar);
        TextView tv_username = getViewCache(view, R.id.tv_username);
        RatingBar ratingBar = getViewCache(view, R.id.comment_rating_bar);
        TextView tv_content = getViewCache(view, R.id.tv_content);
        RecyclerView rv_image = getViewCache(view, R.id.rv_image);
        TextView tv_time = getViewCache(view, R.id.tv_time);
        LinearLayout ll_like = getViewCache(view, R.id.ll_like);
        ImageView iv_like = getViewCache(view, R.id.iv_like);
        TextView tv_like_num = getViewCache(view, R.id.tv_like_num);
        View ll_reply = getViewCache(view, R.id.ll_reply);
        TextView tv_reply_content = getViewCache(view, R.id.tv_reply_content);

        CourseComment comment = listData.get(position);
        ImageLoader.displayCircle(comment.getUserAvatar(), iv_avatar, (Activity) context);
        tv_username.setText(comment.getUsername());
        // The stored score is divided by 10, so 45 shows as 4.5 stars; the 10f literal keeps the
        // division in floating point.
        ratingBar.setStar(comment.getStarScore() / 10f);
        tv_content.setText(comment.getContent());
        List<PicEntity> picEntityList = comment.getPictureList();
        // A null picture list detaches the adapter so a recycled row does not show the previous
        // comment's pictures. Otherwise initImage builds a fresh adapter on every bind.
        if (picEntityList != null) {
            initImage(rv_image, picEntityList);
        } else {
            rv_image.setAdapter(null);
        }
        tv_time.setText(Util.secondeToTime(comment.getCreateTime(), "yyyy-MM-dd HH:mm"));

        String supportNum = comment.getSupportNum();
        // An empty count hides the number and clears the text; like later reads that empty text as
        // no likes and shows 1.
        if (!StringUtils.isEmpty(supportNum)) {
            tv_like_num.setVisibility(View.VISIBLE);
            tv_like_num.setText(supportNum + "");
        } else {
            tv_like_num.setVisibility(View.GONE);
            tv_like_num.setText("");

        }

        // ifSupport is a nullable Integer: null and any value other than 1 both show the unliked
        // icon, and only 1 shows the liked one.
        Integer ifSupport = comment.getIfSupport();
        if (ifSupport != null) {
            if (ifSupport == 1) {
                iv_like.setImageResource(R.mipmap.dianzan);
            } else {
                iv_like.setImageResource(R.mipmap.weidianzan);
            }
        } else {
            iv_like.setImageResource(R.mipmap.weidianzan);
        }

        // The state is read again at tap time rather than taken from the bind, so the tap sees the
        // value like writes back after a successful request.
        ll_like.setOnClickListener(v -> {
            Integer ifSupport1 = comment.getIfSupport();
            if (ifSupport1 != null) {
                if (ifSupport1 == 1) {
                    unLike();
                } else {
                    like(comment, iv_like, tv_like_num);
                }
            } else {
                like(comment, iv_like, tv_like_num);
            }
        });

        String merchantReply = comment.getMerchantReply();
        if (!TextUtils.isEmpty(merchantReply)) {
            ll_reply.setVisibility(View.VISIBLE);
            tv_reply_content.setText("回复：" + merchantReply);
        } else {
            ll_reply.setVisibility(View.GONE);
            tv_reply_content.setText("");
        }

        return view;
    }


    /**
     * Sends likeComment with the comment id and 1, and changes the UI only in doSuccess; a failure
     * leaves the icon, count and comment untouched.
     */
    private void like(CourseComment courseComment, ImageView iv_like, TextView tv_like_num) {
        int courseCommentId = courseComment.getCourseCommentId();
        HttpApiModel model = new HttpApiModel();
        model.likeComment(courseCommentId, 1, new OnModelCallback() {
            @Override
            public void doSuccess(Object obj) {
                iv_like.setImageResource(R.mipmap.dianzan);
                String str = tv_like_num.getText().toString();
                if (!StringUtils.isEmpty(str)) {
                    // The new count is derived from the displayed text, so that text must be a
                    // plain integer: "12" becomes "13". Any other text makes Integer.valueOf throw
                    // NumberFormatException.
                    int count = Integer.valueOf(str);
                    count += 1;
                    tv_like_num.setText(count + "");
                } else {
                    tv_like_num.setText("1");
                }
                tv_like_num.setVisibility(View.VISIBLE);
                // Kept on the comment too, so a second tap or a rebind sees the like.
                courseComment.setIfSupport(1);
                courseComment.setSupportNum(tv_like_num.getText().toString());
            }

            @Override
            public void doFailed(String msg) {
            }
        });
    }

    private void unLike() {

    }

    /**
     * Lays the pictures out in a three-column grid. The layout manager refuses both scroll
     * directions so the grid does not scroll inside the list row.
     */
    private void initImage(RecyclerView recyclerView, List<PicEntity> picEntityList) {
        ImageAdapter adapter = new ImageAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notify(picEntityList);
    }
}
