package com.cydavan.mall.widget.flipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 翻页控件: shows the pages of its adapter one at a time, full size. A sideways drag turns to the
 * next (drag left) or previous (drag right) page; goNextPageWithAnimation turns by itself and
 * setSelection jumps. While a turn is under way the ViewFlipListener hears onFlipping, and when
 * the pages come to rest it hears onViewFlipped with the page then shown, also when the turn was
 * given up and the same page stays. With over-flip off, the last page can't be turned past:
 * a drag there springs back and reports the last page again.
 */
public class FlipViewController extends AdapterView<Adapter> {

    public interface ViewFlipListener {
        /**
         * A turn is being dragged or animated; called repeatedly.
         */
        void onFlipping();

        void onViewFlipped(View view, int position);
    }

    private static final int ANIMATION_DURATION = 300;

    private Adapter adapter;
    private int adapterCount;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    /**
     * Built page views by adapter position: the current one and its neighbours.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int currentIndex;
    /**
     * Horizontal shift of the pages: negative while turning towards the next page.
     */
    private float flipOffset;
    private boolean overFlipEnabled = true;
    private ViewFlipListener onViewFlipListener;

    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private float lastX;
    private boolean isDragging;

    public FlipViewController(Context context) {
        this(context, null);
    }

    public FlipViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        minFlingVelocity = conf.getScaledMinimumFlingVelocity() * 4;
    }

    // ------------------------------------------------------------------ AdapterView

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentIndex = 0;
        onDataChanged();
    }

    /**
     * The page on show.
     */
    @Override
    public View getSelectedView() {
        return pageViews.get(currentIndex);
    }

    @Override
    public int getSelectedItemPosition() {
        return currentIndex;
    }

    /**
     * Shows the given page at once, without telling the listener.
     */
    @Override
    public void setSelection(int position) {
        if (adapterCount == 0) {
            return;
        }
        cancelAnimation();
        currentIndex = Math.max(0, Math.min(position, adapterCount - 1));
        flipOffset = 0;
        updatePages(false);
    }

    public void setOnViewFlipListener(ViewFlipListener listener) {
        onViewFlipListener = listener;
    }

    /**
     * @param enabled false keeps the last page from being turned past
     */
    public void setOverFlipEnabled(boolean enabled) {
        overFlipEnabled = enabled;
    }

    public boolean isOverFlipEnabled() {
        return overFlipEnabled;
    }

    /**
     * Turns to the next page with the turning animation; does nothing on the last page.
     */
    public void goNextPageWithAnimation() {
        if (currentIndex >= adapterCount - 1 || (animator != null && animator.isRunning())) {
            return;
        }
        animateTo(-getWidth());
    }

    /**
     * Turns to the previous page with the turning animation; does nothing on the first page.
     */
    public void goPreviousPageWithAnimation() {
        if (currentIndex <= 0 || (animator != null && animator.isRunning())) {
            return;
        }
        animateTo(getWidth());
    }

    public void onResume() {
        requestLayout();
    }

    /**
     * Brings a running turn to its end at once, so the pages don't stay half turned.
     */
    public void onPause() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    // ------------------------------------------------------------------ pages

    private void onDataChanged() {
        cancelAnimation();
        adapterCount = adapter == null ? 0 : adapter.getCount();
        if (currentIndex >= adapterCount) {
            currentIndex = Math.max(0, adapterCount - 1);
        }
        flipOffset = 0;
        updatePages(true);
    }

    /**
     * Keeps views for the current page and its neighbours, building the missing ones; with
     * rebuild all are built again from the adapter.
     */
    private void updatePages(boolean rebuild) {
        for (int i = pageViews.size() - 1; i >= 0; i--) {
            int position = pageViews.keyAt(i);
            if (rebuild || position < currentIndex - 1 || position > currentIndex + 1 || position >= adapterCount) {
                removeViewInLayout(pageViews.valueAt(i));
                pageViews.removeAt(i);
            }
        }
        for (int position = currentIndex - 1; position <= currentIndex + 1; position++) {
            if (position < 0 || position >= adapterCount || pageViews.get(position) != null) {
                continue;
            }
            View view = adapter.getView(position, null, this);
            LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(view, -1, lp, true);
            pageViews.put(position, view);
            if (getWidth() > 0) {
                measurePage(view);
            }
        }
        if (getWidth() > 0) {
            // Placed at once, so no frame shows the pages at their old places.
            positionPages();
        }
        requestLayout();
        invalidate();
    }

    private void measurePage(View child) {
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Lays each page out one width further to the right per position after the current one.
     */
    private void positionPages() {
        int width = getWidth();
        for (int i = 0; i < pageViews.size(); i++) {
            int position = pageViews.keyAt(i);
            View child = pageViews.valueAt(i);
            int childLeft = getPaddingLeft() + (position - currentIndex) * width;
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        positionPages();
    }

    private void applyOffset() {
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.valueAt(i).setTranslationX(flipOffset);
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                isDragging = animator != null && animator.isRunning();
                if (isDragging) {
                    // Catching a turn in mid-animation takes it over by hand.
                    cancelAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    isDragging = true;
                    lastX = ev.getX();
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapterCount == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                cancelAnimation();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                if (!isDragging && Math.abs(x - downX) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    dragBy(x - lastX);
                    lastX = x;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    finishDrag(velocityTracker.getXVelocity());
                }
                isDragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void dragBy(float dx) {
        int width = getWidth();
        float offset = flipOffset + dx;
        boolean hasPrevious = currentIndex > 0;
        boolean hasNext = currentIndex < adapterCount - 1;
        if (offset > 0 && !hasPrevious) {
            // Nothing before the first page: it moves only a little, to show the edge.
            offset = Math.min(offset, width / 8f);
        }
        if (offset < 0 && !hasNext) {
            // Past the last page: with over-flip the page follows further, but it always springs back.
            offset = Math.max(offset, overFlipEnabled ? -width / 2f : -width / 8f);
        }
        offset = Math.max(-width, Math.min(width, offset));
        flipOffset = offset;
        applyOffset();
        if (onViewFlipListener != null) {
            onViewFlipListener.onFlipping();
        }
    }

    private void finishDrag(float velocityX) {
        int width = getWidth();
        float target = 0;
        boolean fling = Math.abs(velocityX) > minFlingVelocity;
        if (flipOffset < 0 && currentIndex < adapterCount - 1
                && (flipOffset < -width / 4f || (fling && velocityX < 0))) {
            target = -width;
        } else if (flipOffset > 0 && currentIndex > 0
                && (flipOffset > width / 4f || (fling && velocityX > 0))) {
            target = width;
        }
        animateTo(target);
    }

    private void animateTo(final float target) {
        cancelAnimation();
        int width = Math.max(getWidth(), 1);
        long duration = (long) (ANIMATION_DURATION * Math.min(1f, Math.abs(target - flipOffset) / width + 0.2f));
        animator = ValueAnimator.ofFloat(flipOffset, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                flipOffset = (float) animation.getAnimatedValue();
                applyOffset();
                if (onViewFlipListener != null) {
                    onViewFlipListener.onFlipping();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                onFlipFinished(target);
            }
        });
        animator.start();
    }

    private void onFlipFinished(float target) {
        if (target < 0) {
            currentIndex = Math.min(currentIndex + 1, adapterCount - 1);
        } else if (target > 0) {
            currentIndex = Math.max(currentIndex - 1, 0);
        }
        flipOffset = 0;
        updatePages(false);
        if (onViewFlipListener != null) {
            onViewFlipListener.onViewFlipped(getSelectedView(), currentIndex);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
