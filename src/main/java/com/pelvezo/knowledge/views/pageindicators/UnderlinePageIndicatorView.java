/*
 * Registers itself as the pager's page-change listener and mirrors the pager's position in
 * currentPage and positionOffset, which onDraw turns into the line's left edge. Scroll callbacks
 * update both values continuously, while page selection and the idle state snap the offset back to
 * zero. Every callback is then forwarded to the listener given through setOnPageChangeListener.
 * setViewPager must run before setCurrentItem, and its pager must already have an adapter.
 */
package com.pelvezo.knowledge.views.pageindicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.R;

/**
 * Underline under the title of the current page of a ViewPager: the view is split into one slot per
 * page and a line baseWidth dp wide is drawn centred in the slot of the page shown, sliding along
 * while the pager is dragged.
 */
public class UnderlinePageIndicatorView extends View implements PageIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * currentPage plus positionOffset is the fractional page under the line, e.g. 1.25 a quarter
     * of the way from page 1 to page 2.
     */
    private int currentPage;
    private float positionOffset;
    /**
     * Kept in dp and converted to pixels only when drawing; negative values act like 0.
     */
    private float baseWidth;

    public UnderlinePageIndicatorView(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinePageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /** Line width in dp; 0 makes the line as wide as a page slot. */
    public float getBaseWidth() {
        return baseWidth;
    }

    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        // Example: width 400px, no padding and 4 pages give a 100px slot; baseWidth 20dp at
        // density 2 gives a 40px line; on page 1 with offset 0.5 it starts at 100*1.5 + 30 = 180.
        float slot = (getWidth() - left - getPaddingRight()) / (float) count;
        // Capped at the slot width so a large baseWidth does not spill into the neighbouring
        // slots.
        float lineWidth = baseWidth <= 0 ? slot : Math.min(slot, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, baseWidth, getResources().getDisplayMetrics()));
        float start = left + slot * (currentPage + positionOffset) + (slot - lineWidth) / 2f;
        // The line fills the height inside the padding, so the view's height sets its thickness.
        canvas.drawRect(start, getPaddingTop(), start + lineWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the listener is not added twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaches from the previous pager so its scrolling stops moving this line.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        positionOffset = 0f;
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // The position is set here at once so the line moves without waiting for the pager's
        // callbacks.
        currentPage = item;
        positionOffset = 0f;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only snaps when the pager already rests on that page with no fraction left; during a
        // drag onPageScrolled keeps driving the position.
        if (viewPager != null && viewPager.getCurrentItem() == position && positionOffset == 0f) {
            currentPage = position;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, the pager's current item is taken as final and any leftover
        // fraction is cleared.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            currentPage = viewPager.getCurrentItem();
            positionOffset = 0f;
            invalidate();
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
