/*
 * Builds one tab view per adapter page in a horizontal LinearLayout held by the scroll view, and
 * draws an indicator bar under the tab for the pager's position. setViewPager registers a page
 * listener that keeps currentPosition and currentPositionOffset up to date and redraws. This lets
 * onDraw slide the bar between two tabs while the user swipes. Selecting a page also scrolls the
 * strip so its tab is centred. notifyDataSetChanged must follow setViewPager, since it reads the
 * stored pager.
 */
package com.cydavan.mall.im.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tabs for a ViewPager, one tab per page, with a line under the current one.
 * A pager adapter that is an IconTabProvider gets icon tabs filled by setPageIcon; others get text
 * tabs with the page titles. Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Implemented by a pager adapter whose tabs show icons instead of titles.
     */
    public interface IconTabProvider {
        /**
         * Called once per position each time the tabs are built, with a fresh ImageView to fill.
         */
        void setPageIcon(int position, ImageView imageView);
    }

    /**
     * The only child of the scroll view; tab indexes equal page positions.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the swipe from currentPosition toward the next page, used to blend
     * the bar's edges.
     */
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport so a short row of tabs still spans the whole width.
        setFillViewport(true);
        // Makes sure onDraw runs, since the indicator is painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.parseColor("#FF7A00"));
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set before, and follows the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a swipe; each call moves the bar by redrawing.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab: a tab at left 300 with width 100, in a strip 400 wide,
                    // scrolls to 300 - (400 - 100) / 2 = 150.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the tabs now, so the pager's adapter must already be set or the strip stays
        // empty.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs after the adapter's pages changed.
     */
    public void notifyDataSetChanged() {
        // Old tabs go first, so calling this again does not duplicate them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        int padding = dp(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof IconTabProvider) {
                ImageView icon = new ImageView(getContext());
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ((IconTabProvider) adapter).setPageIcon(i, icon);
                tab = icon;
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                CharSequence title = adapter.getPageTitle(i);
                // A null title gives an empty tab.
                text.setText(title == null ? "" : title);
                tab = text;
            }
            tab.setPadding(padding, 0, padding, 0);
            // Final copy of the index for the click handler.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Resets the bar to the pager's current page with no offset.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // When there is no tab at that index, for example before any pages exist, nothing is
        // drawn.
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Blends the edges linearly between the two tabs. At offset 0.25, a tab spanning 0 to 100
        // and a next tab spanning 100 to 180 give a bar from 25 to 120.
        if (next != null && currentPositionOffset > 0f) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // A bar 2 dp high along the strip's bottom edge.
        canvas.drawRect(left, height - dp(2), right, height, indicatorPaint);
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
