/*
 * Builds a page carousel in code from a ViewPager plus a bottom row holding a tip label and
 * indicator dots. setData copies the models and tips, rebuilds the dots and installs a fresh inner
 * adapter. With two or more models that adapter reports LOOP_FACTOR times as many pages, so the
 * pager can keep moving forward, and every virtual position is folded back to a model index by
 * modulo. A self-reposting Runnable advances one page at a time; attach, detach, visibility
 * changes and touches start, stop or delay it. Each page is a new ImageView that the external
 * Adapter fills and that reports taps to the Delegate.
 */
package com.cydavan.mall.widget.banner.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages of image views, one per model, filled by the Adapter, with a row of dots (and the
 * tip of the current page, if tips are given) along the bottom. With more than one page it turns
 * to the next page every few seconds, endlessly; touching it pauses the turning. A tap on a page
 * goes to the Delegate.
 */
public class BGABanner extends RelativeLayout {

    /**
     * Milliseconds between automatic turns, also the wait before turning resumes after a finger
     * lifts.
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;
    /**
     * Virtual page count per model in loop mode; the pager starts in the middle.
     */
    private static final int LOOP_FACTOR = 200;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private final TextView mTipTv;

    private final List<Object> mModels = new ArrayList<>();
    private final List<String> mTips = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    /**
     * True only from a successful startAutoPlay until the next stopAutoPlay. The touch handling
     * reads it to decide whether to reschedule after a finger lifts.
     */
    private boolean mAutoPlaying;

    /**
     * The task reposts itself after each turn, so one post keeps it running until removeCallbacks.
     * It stops rescheduling once one or no model is left.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mModels.size() > 1) {
                // This moves forward by one virtual page with a smooth scroll. The idle handler
                // below recenters before the end is reached.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int padding = dp2px(8);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // The top padding is half the side and bottom padding.
        bottom.setPadding(padding, padding / 2, padding, padding);
        LayoutParams bottomLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bottomLp);

        mTipTv = new TextView(context);
        mTipTv.setTextColor(Color.WHITE);
        mTipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTipTv.setSingleLine(true);
        mTipTv.setEllipsize(TextUtils.TruncateAt.END);
        mTipTv.setVisibility(GONE);
        // Width 0 with weight 1 lets the tip and the dot container split the row evenly. While the
        // tip is GONE, LinearLayout ignores it and the dots take the whole row, centered.
        bottom.addView(mTipTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        bottom.addView(mPointContainer, pointLp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The virtual position is converted so dots and tips are indexed by model.
                updateIndicator(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && mModels.size() > 1) {
                    // Near either end of the virtual pages, jump back to the middle unseen.
                    int current = mViewPager.getCurrentItem();
                    int count = mModels.size() * LOOP_FACTOR;
                    // Example with 3 models and 600 pages: settling on page 2 or 597 jumps without
                    // animation to 302 or 300, the same model, so the visible page and its dot do
                    // not change.
                    if (current < mModels.size() || current >= count - mModels.size()) {
                        mViewPager.setCurrentItem(startPosition() + realPosition(current), false);
                    }
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Shows one page per model, with the tips (same order as the models) under them; tips may be
     * null. Starts again from the first page.
     */
    public void setData(List<? extends Object> models, List<String> tips) {
        // Stopping first keeps a pending turn from moving the pager while the data is swapped.
        stopAutoPlay();
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        mTips.clear();
        if (tips != null) {
            mTips.addAll(tips);
        }
        // Tips are optional. If there are fewer tips than models, the label keeps its last text on
        // pages without a tip, because updateIndicator only sets text for indexes inside the tip
        // list.
        mTipTv.setVisibility(mTips.isEmpty() ? GONE : VISIBLE);
        initIndicator();
        // A new adapter instance makes the pager drop all old pages instead of reusing them for
        // the new models.
        mViewPager.setAdapter(new BannerPagerAdapter());
        if (mModels.size() > 1) {
            // With a single model nothing loops and the pager stays at position 0.
            mViewPager.setCurrentItem(startPosition(), false);
        }
        // Index 0 is right in both cases, because startPosition is a multiple of the model count.
        updateIndicator(0);
        startAutoPlay();
    }

    public int getItemCount() {
        return mModels.size();
    }

    public int getCurrentItem() {
        // Returns 0 when there are no models.
        return realPosition(mViewPager.getCurrentItem());
    }

    public void startAutoPlay() {
        stopAutoPlay();
        // Before attach or while hidden nothing is posted; onAttachedToWindow and
        // onVisibilityChanged call this again later.
        if (mModels.size() > 1 && getWindowToken() != null && getVisibility() == VISIBLE) {
            mAutoPlaying = true;
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    private int startPosition() {
        int size = mModels.size();
        // A multiple of the model count always folds to model 0; it is 0 for an empty list.
        return size * (LOOP_FACTOR / 2);
    }

    private int realPosition(int position) {
        int size = mModels.size();
        // The zero check avoids a modulo by zero while there is no data.
        return size == 0 ? 0 : position % size;
    }

    private void initIndicator() {
        mPointContainer.removeAllViews();
        // A single page gets no dots.
        if (mModels.size() <= 1) {
            return;
        }
        int size = dp2px(6);
        for (int i = 0; i < mModels.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side gives 6 dp dots with 6 dp gaps between them.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mPointContainer.addView(point, lp);
        }
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The dot at the current index gets Color.WHITE and every other dot gets the second
            // color.
            dot.setColor(i == current ? Color.WHITE : Color.parseColor("#80ffffff"));
            mPointContainer.getChildAt(i).setBackground(dot);
        }
        // The tip is set independently of the dots, so a single model still shows its tip.
        if (!mTips.isEmpty() && current < mTips.size()) {
            mTipTv.setText(mTips.get(current));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pending turn is dropped on touch but mAutoPlaying is kept, so lifting the
                // finger restarts a full interval rather than resuming the old one.
                removeCallbacks(mAutoPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mAutoPlaying) {
                    removeCallbacks(mAutoPlayTask);
                    postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
                }
                break;
        }
        // The event always continues to the pager, so drags and page clicks still work while
        // turning is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super so no turn stays posted on a detached view.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = mModels.size();
            // With zero or one model the count is exact and there is no looping.
            return size > 1 ? size * LOOP_FACTOR : size;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Folding keeps the list index in range for any virtual position.
            final int realPosition = realPosition(position);
            final Object model = mModels.get(realPosition);
            final ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mAdapter != null) {
                // With no Adapter set, the page stays an empty ImageView. The call is unchecked
                // because the field holds the raw Adapter type.
                mAdapter.fillBannerItem(BGABanner.this, itemView, model, realPosition);
            }
            // The click reports the model and index captured when this page was built.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, itemView, model, realPosition);
                    }
                }
            });
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the ImageView returned by instantiateItem, which matches the identity
            // check in isViewFromObject.
            container.removeView((View) object);
        }
    }

    /**
     * Fills the view of one page with its model.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * Told of taps on a page.
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
