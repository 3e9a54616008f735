package com.cydavan.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setScroll(false)); pages then change only through
 * setCurrentItem, which jumps straight to the page instead of scrolling through the ones between.
 */
public class NoScrollViewpager extends ViewPager {

    private boolean isScroll = true;

    public NoScrollViewpager(Context context) {
        super(context);
    }

    public NoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scroll false 禁止手指左右滑动翻页
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touches to the page's own children (lists, buttons).
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // With swiping off the pager acts as tab content: a tab tap shows its page at once.
        super.setCurrentItem(item, isScroll);
    }
}
