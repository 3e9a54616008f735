/*
 * Draws the rating as a row of star paths instead of RatingBar's drawables. The constructor reads
 * colours and sizes, onMeasure sizes the view to hold numStars stars side by side, and onDraw
 * rebuilds each star through buildStar, paints it in the background colour and then repaints a
 * left-hand slice of it, clipped to the part of the rating that falls on that star. setProgress
 * redraws at once, so a new rating shows without waiting for another layout or draw.
 */
package com.cydavan.mall.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.cydavan.mall.R;

/**
 * 星级评分条: draws android:numStars flat five-pointed stars, filled in mrb_fill_color up to the
 * rating (a half rating fills half a star) and in mrb_background_color beyond it. Rating, step
 * size and touch handling are RatingBar's own.
 */
public class MaterialRatingBar extends RatingBar {

    private int mFillColor;
    private int mBackgroundColor;
    private float mStarSize;
    private float mStarSpacing;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are density-scaled pixels: at density 2 a star is 32 px and the gap 4 px.
        // Attribute values replace them only when the view is inflated with attrs.
        float density = getResources().getDisplayMetrics().density;
        mFillColor = Color.parseColor("#ffb400");
        mBackgroundColor = Color.parseColor("#e0e0e0");
        mStarSize = 16 * density;
        mStarSpacing = 2 * density;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialRatingBar);
            mFillColor = ta.getColor(R.styleable.MaterialRatingBar_mrb_fill_color, mFillColor);
            mBackgroundColor = ta.getColor(R.styleable.MaterialRatingBar_mrb_background_color, mBackgroundColor);
            mStarSize = ta.getDimension(R.styleable.MaterialRatingBar_mrb_star_size, mStarSize);
            mStarSpacing = ta.getDimension(R.styleable.MaterialRatingBar_mrb_star_spacing, mStarSpacing);
            ta.recycle();
        }
        // Both the empty and the filled star are solid shapes, so only the colour changes between
        // the two passes in onDraw.
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces onDraw to run again so the stars repaint for the new rating.
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one star is measured, so a bar with numStars 0 still gets a star-sized area.
        // With 5 stars of 32 px and 4 px gaps the content width is 5*32 + 4*4 = 176 px, plus
        // padding.
        int stars = Math.max(getNumStars(), 1);
        int width = (int) (stars * mStarSize + (stars - 1) * mStarSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int stars = getNumStars();
        if (stars <= 0) {
            return;
        }
        // A view shorter than mStarSize shrinks each star to the padded height and centres it
        // vertically. The horizontal step below still uses the full mStarSize, so the stars keep
        // their spacing.
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(mStarSize, available);
        float top = getPaddingTop() + (available - size) / 2;
        float rating = getRating();
        for (int i = 0; i < stars; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpacing);
            buildStar(left, top, size);
            mPaint.setColor(mBackgroundColor);
            canvas.drawPath(mStarPath, mPaint);
            // The share of star i that the rating covers, from 0 to 1: for rating 3.5, star 2
            // gives 1, star 3 gives 0.5 (left half filled) and star 4 gives 0 and is skipped.
            float fill = Math.min(1f, Math.max(0f, rating - i));
            if (fill > 0) {
                // The clip is undone by restore so that it cannot cut the next star's background
                // pass.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(mFillColor);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star, point up, inside the square at (left, top) of the given size.
     */
    private void buildStar(float left, float top, float size) {
        // The one path is reused for every star, so it is cleared before each one.
        mStarPath.reset();
        float cx = left + size / 2;
        // The two lower points reach only about 0.81 of the outer radius below the centre, so
        // moving the centre down by 5% of the size roughly evens the space above and below the
        // star.
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten vertices, 36 degrees apart, alternate between an outer point and an inner notch at
        // 0.4 of the outer radius. The walk starts at -90 degrees, which is straight up because y
        // grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
