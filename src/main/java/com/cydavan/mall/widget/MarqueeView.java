/*
 * Rolls through news titles with ViewFlipper. start4BasiHomeNews rebuilds one single-line TextView
 * for each item. The flipper then shows the next child every INTERVAL ms, sliding the old title up
 * and out while the new one rises in. Each child's click listener captures its position and
 * Content but reads pageId and the listener only at tap time, so setPageId and
 * setOnItemClickListener work whether they are called before or after the list is set.
 */
package com.cydavan.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cydavan.mall.entity.page.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的新闻条: shows one news title at a time and rolls the next one up from below every
 * few seconds. A tap reports the title on show.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds each title stays on show before the next one rolls in.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<Content> news = new ArrayList<>();
    private Integer pageId;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Incoming title: it starts one full height of its own below (y fraction 1) and ends in
        // place, so it rises from below.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // Outgoing title: it moves from its place to one height above (-1), in step with the
        // incoming one.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the shown titles with those of the given news and starts rolling when there is
     * more than one. A null or empty list clears the view.
     */
    public void start4BasiHomeNews(List<Content> list) {
        // Stopped first, so the flipper does not advance while its children are being replaced.
        stopFlipping();
        removeAllViews();
        news.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        // The elements are copied into news, so later changes to the caller's list do not alter
        // what is shown.
        news.addAll(list);
        for (int i = 0; i < news.size(); i++) {
            addView(createItemView(i, news.get(i)));
        }
        // Starts from the first title, whichever child was on show before.
        setDisplayedChild(0);
        // A single title stays still; flipping only begins with two or more.
        if (news.size() > 1) {
            startFlipping();
        }
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private TextView createItemView(final int position, final Content content) {
        final TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A null item still takes a slot and is still clickable; it shows an empty line, and its
        // tap passes null content to the listener.
        textView.setText(content == null ? "" : content.getTitle());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap fires both callbacks, first with the position and the view, then with the
                // item; pageId is null if setPageId was never called.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView, pageId);
                    onItemClickListener.onNewsItemClicked(content, pageId);
                }
            }
        });
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView, Integer pageId);

        void onNewsItemClicked(Content _new, Integer pageId);
    }
}
