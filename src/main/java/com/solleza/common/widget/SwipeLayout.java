package com.solleza.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * List row that slides left to reveal a menu (such as a delete button). The first child is the
 * row content, the second the menu, laid out just right of the content. A horizontal drag moves
 * both; on release the row settles open or closed, whichever is nearer.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private int offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    private View content() {
        return getChildAt(0);
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    /**
     * Closes the row at once, showing only the content.
     */
    public void close() {
        dragHelper.abort();
        offset = 0;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = content();
        if (content == null) {
            return;
        }
        int width = right - left;
        content.layout(offset, 0, offset + width, content.getMeasuredHeight());
        View menu = menu();
        if (menu != null) {
            menu.layout(offset + width, 0, offset + width + menu.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content() || child == menu();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == content()) {
                return Math.max(-menuWidth(), Math.min(0, left));
            }
            int width = getWidth();
            return Math.max(width - menuWidth(), Math.min(width, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The other child follows the dragged one, and the offset is kept for layout passes.
            if (changedView == content()) {
                offset = left;
                View menu = menu();
                if (menu != null) {
                    menu.offsetLeftAndRight(dx);
                }
            } else {
                offset = left - getWidth();
                content().offsetLeftAndRight(dx);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel < 0 || (xvel == 0 && -offset > menuWidth() / 2);
            int contentLeft = open ? -menuWidth() : 0;
            // Settles the content; the menu follows it in onViewPositionChanged.
            dragHelper.smoothSlideViewTo(content(), contentLeft, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
