/*
 * Keeps the wheel's motion in one integer, scrollOffsetY. Touch moves change it directly, a
 * Scroller animates it for flings and settling, and computeScroll copies the Scroller's position
 * into it each frame. onDraw works out which rows to draw, and where, from that offset alone.
 * onScrollFinished turns the resting offset into currentItemPosition and tells the listener.
 * setData and setSelectedItemPosition stop any animation and set the offset directly. clampOffset
 * keeps a non-cyclic offset within the rows, and snap makes each resting offset a multiple of
 * itemHeight.
 */
package com.cydavan.mall.widget.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows the data as a vertical wheel of wp_visible_item_count rows (odd, 5 by
 * default); the middle row, between two lines, is the selected one. It is dragged or flung and
 * always comes to rest on a row, a tap on a row scrolls to it. When the wheel settles on a new
 * row the OnItemSelectedListener is told. With cyclic on, the rows repeat endlessly.
 */
public class WheelPicker extends View {

    /**
     * Receives the data element and its index when the resting row changes, both from
     * onScrollFinished and when setData has to move the selection.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Rows are drawn with String.valueOf, so elements of any type work and a null element shows as
     * "null".
     */
    private List data = new ArrayList();
    private OnItemSelectedListener onItemSelectedListener;

    private int visibleItemCount;
    private int textColor;
    private int selectedTextColor;
    private float textSize;
    private int itemSpace;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text height plus itemSpace. Every row position and every resting offset is a multiple of it.
     */
    private int itemHeight;

    /**
     * Scroll distance in px; row i is in the middle when it equals i * itemHeight.
     */
    private int scrollOffsetY;
    /**
     * Index into data of the row the wheel last settled on; after settling it lies in 0..size-1
     * even in cyclic mode.
     */
    private int currentItemPosition;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    /**
     * Position used for the next drag step; downY keeps the touch-down point for the slop test.
     */
    private float lastY;
    private float downY;
    private boolean isDragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        visibleItemCount = 5;
        textColor = Color.parseColor("#999999");
        selectedTextColor = Color.parseColor("#333333");
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemSpace = (int) (16 * density);
        indicator = true;
        indicatorColor = Color.parseColor("#e0e0e0");
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
            visibleItemCount = ta.getInt(R.styleable.WheelPicker_wp_visible_item_count, visibleItemCount);
            textColor = ta.getColor(R.styleable.WheelPicker_wp_text_color, textColor);
            selectedTextColor = ta.getColor(R.styleable.WheelPicker_wp_selected_text_color, selectedTextColor);
            textSize = ta.getDimension(R.styleable.WheelPicker_wp_text_size, textSize);
            itemSpace = ta.getDimensionPixelSize(R.styleable.WheelPicker_wp_item_space, itemSpace);
            cyclic = ta.getBoolean(R.styleable.WheelPicker_wp_cyclic, false);
            indicator = ta.getBoolean(R.styleable.WheelPicker_wp_indicator, indicator);
            indicatorColor = ta.getColor(R.styleable.WheelPicker_wp_indicator_color, indicatorColor);
            ta.recycle();
        }
        // The count is forced to be odd and at least 1, so one middle row has equal rows above and
        // below: 4 becomes 5 and 0 becomes 1.
        if (visibleItemCount < 1) {
            visibleItemCount = 1;
        }
        if (visibleItemCount % 2 == 0) {
            visibleItemCount++;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        // This must come after setTextSize, because the font metrics depend on the text size.
        computeItemHeight();

        scroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        minimumVelocity = conf.getScaledMinimumFlingVelocity();
        maximumVelocity = conf.getScaledMaximumFlingVelocity();
    }

    private void computeItemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // With ascent -15 and descent 4, the text takes 19 px; an itemSpace of 32 gives rows 51 px
        // high.
        itemHeight = (int) Math.ceil(fm.descent - fm.ascent) + itemSpace;
    }

    // ------------------------------------------------------------------ data

    /**
     * Replaces the rows. The selected row is kept when it still exists, otherwise the last row is
     * selected and reported.
     */
    public void setData(List data) {
        // A null list becomes an empty one. The caller's list is stored as is, not copied.
        this.data = data == null ? new ArrayList() : data;
        // Stops a running fling or settle so it cannot land on a row of the new data and report
        // it.
        scroller.forceFinished(true);
        int size = this.data.size();
        boolean clamped = false;
        if (size == 0) {
            currentItemPosition = 0;
        } else if (currentItemPosition >= size) {
            currentItemPosition = size - 1;
            clamped = true;
        }
        scrollOffsetY = currentItemPosition * itemHeight;
        // The measured width depends on the widest text, so new data needs a new layout.
        requestLayout();
        invalidate();
        if (clamped && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, this.data.get(currentItemPosition), currentItemPosition);
        }
    }

    public List getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Shows the given row in the middle at once, without telling the listener.
     */
    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        // Out-of-range positions are clamped: -3 becomes 0, and 99 with 10 rows becomes 9.
        position = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        currentItemPosition = position;
        scrollOffsetY = position * itemHeight;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return currentItemPosition;
    }

    /**
     * The row the wheel rests on (or last rested on while it moves).
     */
    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        if (!cyclic) {
            // Moves the offset back onto the current row, so it lies inside the non-cyclic range
            // even if cyclic scrolling had taken it below 0 or past the last row.
            scrollOffsetY = currentItemPosition * itemHeight;
        }
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    // ------------------------------------------------------------------ measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (Object item : data) {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(String.valueOf(item)));
        }
        // An empty wheel is measured as wide as four zero digits, so it keeps a usable width.
        if (maxTextWidth == 0) {
            maxTextWidth = paint.measureText("0000");
        }
        int desiredWidth = (int) maxTextWidth + itemSpace * 2 + getPaddingLeft() + getPaddingRight();
        // The height fits exactly visibleItemCount rows, which places the middle row at the
        // centre.
        int desiredHeight = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            // The two lines sit half a row above and half a row below the centre and frame the
            // selected row.
            canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, paint);
        }
        // The indicator lines are drawn even without data; only the text is skipped.
        if (size == 0 || itemHeight == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the glyphs are centred on y: ascent -15 and descent 4 give a shift
        // of 5.5.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int middle = Math.round(scrollOffsetY / (float) itemHeight);
        // One row more than half the visible count is drawn on each side, so rows partly scrolled
        // in at the edges also appear. With 5 visible rows half is 3, and seven rows are drawn
        // around middle.
        int half = visibleItemCount / 2 + 1;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int i = middle - half; i <= middle + half; i++) {
            int index;
            if (cyclic) {
                // Wraps negative indexes: i = -1 with 10 rows gives ((-1 % 10) + 10) % 10 = 9.
                index = ((i % size) + size) % size;
            } else {
                if (i < 0 || i >= size) {
                    continue;
                }
                index = i;
            }
            // Row i is centred exactly when scrollOffsetY equals i * itemHeight.
            float y = centerY + (i * itemHeight - scrollOffsetY);
            float distance = Math.abs(y - centerY);
            // Rows fade and shrink a little towards the wheel's edges.
            float ratio = Math.min(1f, distance / (itemHeight * (visibleItemCount / 2f + 0.5f)));
            paint.setColor(distance < itemHeight / 2f ? selectedTextColor : textColor);
            // With 5 visible rows of 50 px the scale distance is 150. A row 100 px from the centre
            // gets ratio 0.67, alpha about 136 and 87% of the text size. Only a row within half a
            // row of the centre uses selectedTextColor.
            paint.setAlpha((int) (255 * (1 - ratio * 0.7f)));
            paint.setTextSize(textSize * (1 - ratio * 0.2f));
            canvas.drawText(String.valueOf(data.get(index)), centerX, y + baselineShift * (1 - ratio * 0.2f), paint);
        }
        canvas.restore();
        // Restores the base alpha and size, which the indicator lines and onMeasure's text
        // measuring depend on.
        paint.setAlpha(255);
        paint.setTextSize(textSize);
    }

    // ------------------------------------------------------------------ touch and scroll

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels pass the event on and never create a tracker.
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    // Catching a moving wheel counts as a drag, not a tap.
                    isDragging = true;
                } else {
                    isDragging = false;
                }
                lastY = event.getY();
                downY = lastY;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // lastY stays at the touch-down point until the drag starts, so the slop
                    // distance is not lost.
                    scrollOffsetY = clampOffset(scrollOffsetY + (int) (lastY - y));
                    lastY = y;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    // Velocity is in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minimumVelocity) {
                        // Cyclic flings are bounded only by half the int range, which leaves
                        // headroom for the offset arithmetic. Non-cyclic flings stop at the first
                        // and last row.
                        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                        int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
                        // The velocity is negated because moving the finger down lowers the
                        // offset, matching the lastY - y step in ACTION_MOVE.
                        scroller.fling(0, scrollOffsetY, 0, -velocity, 0, 0, min, max);
                        // The fling ends exactly on a row.
                        scroller.setFinalY(snap(scroller.getFinalY()));
                        postInvalidateOnAnimation();
                    } else {
                        // A release slower than the fling threshold just settles on the nearest
                        // row.
                        settle(snap(scrollOffsetY));
                    }
                } else {
                    // A tap on a row above or below the middle brings that row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // The tap's distance from the centre is turned into whole rows. With 50 px
                    // rows, a tap 120 px below the centre rounds 2.4 to 2 and moves two rows on. A
                    // tap on the middle row gives 0 and settles in place, which reports nothing
                    // new.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    settle(clampOffset(snap(scrollOffsetY) + rows * itemHeight));
                    // Lets click listeners and accessibility services see the tap.
                    performClick();
                }
                // The tracker lives for one gesture only; the next event obtains a fresh one.
                recycleVelocityTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture never flings; it just comes to rest on the nearest row.
                settle(snap(scrollOffsetY));
                recycleVelocityTracker();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int clampOffset(int offset) {
        if (cyclic) {
            return offset;
        }
        // Non-cyclic offsets run from 0, the first row, to (size - 1) * itemHeight, the last row.
        return Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight));
    }

    private int snap(int offset) {
        // Rounds to the nearest row boundary: with 50 px rows, 130 becomes 150 and 124 becomes
        // 100.
        return Math.round(offset / (float) itemHeight) * itemHeight;
    }

    private void settle(int targetOffset) {
        // With no distance to cover there is no animation, so the selection is taken at once.
        // Otherwise onScrollFinished runs from computeScroll when the 250 ms scroll ends.
        if (targetOffset == scrollOffsetY) {
            onScrollFinished();
            return;
        }
        scroller.startScroll(0, scrollOffsetY, 0, targetOffset - scrollOffsetY, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // The framework calls this during drawing. computeScrollOffset returns false once the
        // Scroller is idle or force-finished, so a stopped scroll reports nothing.
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = clampOffset(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                onScrollFinished();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Takes the row in the middle as the selection and reports it if it changed.
     */
    private void onScrollFinished() {
        int size = data.size();
        if (size == 0) {
            return;
        }
        // With 50 px rows, an offset of 150 gives row 3. In cyclic mode, row -1 with 10 rows wraps
        // to position 9 and the offset becomes 450.
        int row = Math.round(scrollOffsetY / (float) itemHeight);
        int position;
        if (cyclic) {
            position = ((row % size) + size) % size;
            // Keep the offset small so long use of a cyclic wheel can't overflow it.
            scrollOffsetY = position * itemHeight;
        } else {
            position = Math.max(0, Math.min(row, size - 1));
            scrollOffsetY = position * itemHeight;
        }
        invalidate();
        // The listener fires only on a change, so settling back on the same row stays silent.
        if (position != currentItemPosition) {
            currentItemPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
