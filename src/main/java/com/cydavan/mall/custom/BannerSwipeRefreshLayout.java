package com.cydavan.mall.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.cydavan.mall.widget.BasiSwipeRefreshLayout;

/**
 * Pull-to-refresh layout for pages with a banner (or other sideways pager) inside: a sideways
 * swipe is left to the banner, only a downward pull refreshes.
 */
public class BannerSwipeRefreshLayout extends BasiSwipeRefreshLayout {

    public BannerSwipeRefreshLayout(Context context) {
        super(context, null);
    }

    public BannerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
