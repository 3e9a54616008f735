/*
 * Draws a determinate progress value as a ring with a percentage label, using ProgressBar only for
 * its max and progress. Colours, stroke widths, text and radius start from defaults, and rpb_
 * attributes override them when the view is inflated from XML. onMeasure asks for room for the
 * ring plus padding. onDraw fits the ring into the padded area, then draws the unreached circle,
 * the reached arc over it and the centred text. setProgress and setMax invalidate, so each change
 * repaints.
 */
package com.cydavan.mall.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.cydavan.mall.R;

/**
 * 带数字的圆形进度条: a ring whose reached part grows clockwise from the top as the progress
 * grows, with the percentage in the middle (unless rpb_text_visible is false). Max and progress
 * are the ProgressBar's own.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private int mReachedColor;
    private int mUnReachedColor;
    /**
     * Stroke widths of the reached arc and the unreached circle; the larger of the two sets the
     * space reserved around the ring.
     */
    private float mReachedHeight;
    private float mUnReachedHeight;
    private int mTextColor;
    private float mTextSize;
    private boolean mTextVisible;
    /**
     * Ring radius to the middle of the bar; 0 means as large as the view allows.
     */
    private float mRadius;

    /**
     * One paint is reused for ring, arc and text, so each drawing step sets its own style, colour
     * and width first.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // The horizontal style makes it a determinate bar, so setProgress takes effect.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        mReachedColor = Color.parseColor("#3599f3");
        mUnReachedColor = Color.parseColor("#d8d8d8");
        mReachedHeight = 2 * density;
        mUnReachedHeight = 2 * density;
        mTextColor = mReachedColor;
        // 10sp, scaled by the user's font size setting.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        mTextVisible = true;
        mRadius = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);
            mReachedColor = ta.getColor(R.styleable.RoundProgressBarWidthNumber_rpb_reached_color, mReachedColor);
            mUnReachedColor = ta.getColor(R.styleable.RoundProgressBarWidthNumber_rpb_unreached_color, mUnReachedColor);
            mReachedHeight = ta.getDimension(R.styleable.RoundProgressBarWidthNumber_rpb_reached_height, mReachedHeight);
            mUnReachedHeight = ta.getDimension(R.styleable.RoundProgressBarWidthNumber_rpb_unreached_height, mUnReachedHeight);
            // The text colour falls back to the reached colour, which by this point may already
            // come from XML.
            mTextColor = ta.getColor(R.styleable.RoundProgressBarWidthNumber_rpb_text_color, mReachedColor);
            mTextSize = ta.getDimension(R.styleable.RoundProgressBarWidthNumber_rpb_text_size, mTextSize);
            mTextVisible = ta.getBoolean(R.styleable.RoundProgressBarWidthNumber_rpb_text_visible, true);
            mRadius = ta.getDimension(R.styleable.RoundProgressBarWidthNumber_rpb_radius, 0);
            ta.recycle();
        }
        // Round caps give the reached arc rounded ends.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The ring is drawn here, not by the progress drawable, so it is redrawn on every change.
        invalidate();
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float stroke = Math.max(mReachedHeight, mUnReachedHeight);
        float radius = mRadius > 0 ? mRadius : 20 * getResources().getDisplayMetrics().density;
        // The wanted size is the diameter plus one stroke width, so radius 40px and stroke 4px
        // give 84px before padding; resolveSize then honours an exact or at-most size from the
        // parent.
        int desired = (int) (radius * 2 + stroke);
        int width = resolveSize(desired + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(desired + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = Math.max(mReachedHeight, mUnReachedHeight);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Largest ring that fits: a 100 by 80 content area with a 4px stroke gives (80 - 4) / 2 =
        // 38, keeping the stroke inside the padding, and a larger rpb_radius is cut down to this.
        float maxRadius = (Math.min(contentWidth, contentHeight) - stroke) / 2;
        float radius = mRadius > 0 ? Math.min(mRadius, maxRadius) : maxRadius;
        // Nothing is drawn when the content area is no bigger than the stroke.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2;
        float cy = getPaddingTop() + contentHeight / 2;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mUnReachedColor);
        mPaint.setStrokeWidth(mUnReachedHeight);
        canvas.drawCircle(cx, cy, radius, mPaint);

        int max = getMax();
        // Progress as a fraction of max, held to 0..1; a max of 0 or less counts as no progress.
        float ratio = max <= 0 ? 0 : Math.min(1f, Math.max(0f, getProgress() / (float) max));
        if (ratio > 0) {
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            mPaint.setColor(mReachedColor);
            mPaint.setStrokeWidth(mReachedHeight);
            // Starts at -90 degrees, the top, and sweeps clockwise: progress 30 of 120 gives 0.25,
            // a quarter ring of 90 degrees.
            canvas.drawArc(mArcRect, -90, ratio * 360, false, mPaint);
        }

        if (mTextVisible) {
            // Truncated, not rounded, so 0.999 shows as 99%.
            String text = (int) (ratio * 100) + "%";
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mTextSize);
            float textWidth = mPaint.measureText(text);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centres the glyphs vertically on cy.
            canvas.drawText(text, cx - textWidth / 2, cy - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
