/*
 * Hosts at most one navigator, which fills the whole frame, and forwards the three pager callbacks
 * to it; each callback is dropped while no navigator is set.
 */
package com.cydavan.mall.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cydavan.mall.widget.magicindicator.abs.IPagerNavigator;

/**
 * 页面指示器的容器: holds one navigator view (e.g. a CommonNavigator) and passes it the pager's
 * page events, which ViewPagerHelper.bind forwards here.
 */
public class MagicIndicator extends FrameLayout {

    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    /**
     * Replaces the shown navigator; the navigator must be a View.
     */
    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not detached and rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        // The old navigator is told first, then removed along with every other child.
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // The navigator is added before onAttachToMagicIndicator, so it already has a parent when
        // it builds its views. A navigator that is not a View is still kept and gets page events,
        // but it is neither shown nor told it was attached. Null just clears the frame.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
