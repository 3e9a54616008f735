/*
 * star holds the score clamped to 0..5. For each star, onDraw draws a grey shape and then redraws
 * its filled fraction in the on colour inside a clip. onMeasure asks for 16dp stars with 4dp gaps,
 * and starSize later fits square stars to whatever size was granted. Touches on a clickable,
 * enabled bar map x to a whole star count and go through setStar, so they redraw like any other
 * score change.
 */
package com.solleza.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars. setStar shows a score (halves drawn as half stars). A clickable bar (e.g.
 * android:clickable="true" or with a click listener) lets the user pick a whole number of stars by
 * touching; getStarNum returns it.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Written only through setStar, so it stays within 0 to STAR_COUNT and starts at 0.
     */
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Score from 0 to 5; 3.5 shows three and a half stars.
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    /**
     * Stars shown, rounded up: 3.5 gives 4.
     */
    public int getStarNum() {
        return (int) Math.ceil(star);
    }

    private float gap() {
        return getResources().getDisplayMetrics().density * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (16 * density);
        // At density 2: 5*32 + 4*8 = 192px wide and 32px tall, plus padding.
        int wantWidth = (int) (starSize * STAR_COUNT + gap() * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int wantHeight = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (STAR_COUNT - 1)) / STAR_COUNT;
        // Stars are square, so the smaller of the inner height and the per-star width share wins;
        // a view too narrow for the gaps gives 0 instead of a negative size.
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // Centres the row vertically when the inner height exceeds the star size.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            buildStar(left, top, size);
            // Fill fraction of star i: a score of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and
            // 0 for star 4.
            float fill = Math.max(0, Math.min(1, star - i));
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            if (fill > 0) {
                int save = canvas.save();
                // The clip limits the coloured copy to the left part of the star, over the grey
                // one.
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // Inner points at 0.4 of the outer radius set how deep the star's notches are.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, alternating outer and inner radius, starting straight
            // up at minus 90 degrees.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable or disabled bar only displays and leaves touches to View.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            float x = event.getX() - getPaddingLeft();
            // Each star with its gap covers one step of x; size 32 and gap 8 make x=50 give
            // ceil(1.25) = 2. Touches left of the stars are raised to 1 and those past the end
            // capped at 5.
            int count = (int) Math.ceil(x / (size + gap()));
            setStar(Math.max(1, Math.min(STAR_COUNT, count)));
        }
        // View still handles the event, so click listeners and pressed state keep working.
        return super.onTouchEvent(event);
    }
}
