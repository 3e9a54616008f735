package com.cydavan.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 竖直方向翻页的ViewPager: pages are stacked vertically and swiped up and down. Every page change,
 * by swipe or by setCurrentItem, scrolls in the same fixed time, however far it goes.
 */
public class FixedSpeedViewPagerV extends ViewPager {

    /**
     * Time of every page scroll, in ms.
     */
    private static final int SCROLL_DURATION = 400;

    public FixedSpeedViewPagerV(Context context) {
        super(context);
        init();
    }

    public FixedSpeedViewPagerV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The pager still scrolls horizontally inside; the transformer moves each page back by
        // its horizontal offset and down by the same fraction of the height.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new FixedSpeedScroller(getContext(), new DecelerateInterpolator()));
        } catch (Exception e) {
            // Without the field the pager keeps its own scroller and its distance-based speed.
            e.printStackTrace();
        }
    }

    /**
     * Swaps the x and y of an event, scaled to the view's size, so a vertical drag reaches the
     * horizontal paging code as a horizontal one.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event goes on to the children, so its own coordinates are put back.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                // Pages beyond the neighbours are out of sight.
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /**
     * Scroller that ignores the duration ViewPager asks for and uses SCROLL_DURATION.
     */
    private static class FixedSpeedScroller extends Scroller {

        FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }
    }
}
