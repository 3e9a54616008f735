/*
 * Builds a row of title views and one indicator from an adapter, then feeds them the pager's page
 * events. init tears down and rebuilds the whole view tree: on attach, from setAdapter when
 * already attached, and from the adapter's observer. After each layout, onLayout records every
 * title's bounds and content bounds in mPositionDataList, hands them to the indicator and scrolls
 * the selected title to the centre. mCurrentIndex is the shared state: page selection updates it,
 * and init, title states and scrolling all read it, so a position set before attach is applied
 * when the views are built.
 */
package com.cydavan.mall.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.widget.magicindicator.abs.IPagerNavigator;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的标签栏: a row of titles from a CommonNavigatorAdapter with an indicator drawn over them.
 * In adjust mode the titles share the whole width by their weights; otherwise each title is as
 * wide as it needs and the row scrolls sideways, keeping the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * Set only outside adjust mode; null otherwise, which turns off scrolling to the selection.
     */
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;

    private int mCurrentIndex;
    private int mTotalCount;
    /**
     * One entry per child of mTitleContainer, in the same order, refilled on every layout.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    /**
     * Rebuilds everything when the adapter reports a change.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Read only by init, so a change shows after the next rebuild: attach, setAdapter or an
     * adapter change.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        // Unregistering keeps the old adapter's later changes from rebuilding this navigator.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Built now only if already attached; otherwise onAttachToMagicIndicator builds it.
        if (getParent() != null) {
            init();
        }
    }

    private void init() {
        // Everything is recreated; the scroll view and indicator are nulled here because the new
        // build may not create them.
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        mPositionDataList.clear();
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        // Keeps the index inside the new count: with 3 pages and index 5 it becomes 2; with no
        // pages it becomes 0.
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }

        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // In adjust mode the row fills the navigator. Otherwise it sits in a horizontal scroll
        // view, and fillViewport stretches it to the viewport when the titles are narrower. The
        // content frame wraps the row, so the indicator spans exactly the titles.
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        // Without an adapter the empty frame stays, so layout and page events find no titles.
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped and never added.
            if (!(titleView instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Width 0 with a weight lets LinearLayout split the whole width: weights 1, 1 and
                // 2 over 400 px give 100, 100 and 200.
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                        mAdapter.getTitleWeight(getContext(), i));
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
            // Titles start fully selected or deselected, not in a partial state from a scroll.
            if (i == mCurrentIndex) {
                titleView.onSelected(i, mTotalCount);
            } else {
                titleView.onDeselected(i, mTotalCount);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // The indicator shares the content frame with the titles and matches its size, so it is
        // drawn over them and starts on the current page.
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPageSelected(mCurrentIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs after the children are placed, so title bounds are final; the data is rebuilt on
        // every layout, so the indicator follows size changes.
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Jumps without animation, so the selected title is centred as soon as it is shown.
        scrollToCurrent(false);
    }

    /**
     * Reads where each title ended up after layout.
     */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView view = (IMeasurablePagerTitleView) v;
                // Content bounds are offsets inside the title, shifted to row coordinates: a title
                // at left 100 with content 12 to 88 gives 112 to 188. Other titles use their full
                // bounds.
                data.mContentLeft = data.mLeft + view.getContentLeft();
                data.mContentTop = data.mTop + view.getContentTop();
                data.mContentRight = data.mLeft + view.getContentRight();
                data.mContentBottom = data.mTop + view.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    private void scrollToCurrent(boolean smooth) {
        // Nothing to do in adjust mode, or before the first layout fills the list.
        if (mScrollView == null || mCurrentIndex >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(mCurrentIndex);
        // Centres the title: a centre at 500 in a 360 px viewport asks for x = 320.
        // HorizontalScrollView clamps x to its scroll range, so titles near either end stay short
        // of the centre.
        int x = data.horizontalCenter() - mScrollView.getWidth() / 2;
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }

    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        // The cast holds because init adds only titles that are Views.
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        // Between pages position and position + 1: the first is left by positionOffset, the
        // second entered by the same amount.
        IPagerTitleView leaving = titleAt(position);
        if (leaving != null) {
            leaving.onLeave(position, mTotalCount, positionOffset, true);
        }
        // Example: position 2 and offset 0.3 make title 2 leave by 0.3 and title 3 enter by 0.3.
        // On the last page position + 1 has no title, and titleAt returns null.
        IPagerTitleView entering = titleAt(position + 1);
        if (entering != null) {
            entering.onEnter(position + 1, mTotalCount, positionOffset, true);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Before an adapter is set only the index is stored, for init to apply later.
        if (mAdapter == null) {
            mCurrentIndex = position;
            return;
        }
        mCurrentIndex = position;
        updateTitleStates();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // Smooth here, unlike the jump after layout.
        scrollToCurrent(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mAdapter == null) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // A scroll across several pages may leave titles half-coloured; settle them all.
            updateTitleStates();
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Puts every title fully into selected or deselected, undoing partial states left by onEnter
     * and onLeave.
     */
    private void updateTitleStates() {
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                title.onSelected(i, mTotalCount);
            } else {
                title.onDeselected(i, mTotalCount);
            }
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    /**
     * Nothing to release; the adapter observer stays registered until setAdapter replaces the
     * adapter.
     */
    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Only asks the adapter to notify; the rebuild happens in mObserver when that notification
        // arrives.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
