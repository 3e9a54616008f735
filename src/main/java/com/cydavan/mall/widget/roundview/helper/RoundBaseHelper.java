/*
 * Turns the outline settings into geometry for the host view. getPath rebuilds a circle or a
 * per-corner rounded rectangle at the view's current size on every call. drawStroke draws the
 * border on top, inset by half its width. isNormal tells a caller that neither is needed. The
 * path, rectangle and stroke paint are reused between calls, so a returned Path holds only until
 * the next getPath call.
 */
package com.cydavan.mall.widget.roundview.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cydavan.mall.R;

/**
 * Shape of a round view, read from the RoundView attributes: rv_corner_radius for all corners
 * (each rv_*_radius overrides its own corner), or rv_is_circle for a circle in the middle of the
 * view, plus an optional border (rv_stroke_width, rv_stroke_color). Subclasses draw the content
 * inside getPath().
 */
public class RoundBaseHelper {

    protected final Context mContext;
    protected final View mView;

    protected float mTopLeftRadius;
    protected float mTopRightRadius;
    protected float mBottomLeftRadius;
    protected float mBottomRightRadius;
    protected boolean mIsCircle;
    protected float mStrokeWidth;
    protected int mStrokeColor;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundBaseHelper(Context context, View view, AttributeSet attrs) {
        mContext = context;
        mView = view;
        // Without attrs every field stays 0 or false, so isNormal returns true and no outline or
        // border is drawn.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
            // The shared radius is only the fallback for each corner. With rv_corner_radius 8dp
            // and rv_top_left_radius 0, only the top-left corner stays square.
            float radius = ta.getDimension(R.styleable.RoundView_rv_corner_radius, 0);
            mTopLeftRadius = ta.getDimension(R.styleable.RoundView_rv_top_left_radius, radius);
            mTopRightRadius = ta.getDimension(R.styleable.RoundView_rv_top_right_radius, radius);
            mBottomLeftRadius = ta.getDimension(R.styleable.RoundView_rv_bottom_left_radius, radius);
            mBottomRightRadius = ta.getDimension(R.styleable.RoundView_rv_bottom_right_radius, radius);
            mIsCircle = ta.getBoolean(R.styleable.RoundView_rv_is_circle, false);
            mStrokeWidth = ta.getDimension(R.styleable.RoundView_rv_stroke_width, 0);
            // A stroke colour of 0 is fully transparent, so a width without a colour draws an
            // invisible border.
            mStrokeColor = ta.getColor(R.styleable.RoundView_rv_stroke_color, 0);
            ta.recycle();
        }
        // A STROKE paint draws centred on its path, half inside and half outside; drawStroke
        // insets the geometry to match.
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * True when the view is a plain rectangle without border, so it can draw itself as usual.
     */
    public boolean isNormal() {
        return !mIsCircle && mStrokeWidth <= 0
                && mTopLeftRadius <= 0 && mTopRightRadius <= 0
                && mBottomLeftRadius <= 0 && mBottomRightRadius <= 0;
    }

    /**
     * The outline for the view's current size.
     */
    protected Path getPath() {
        int width = mView.getWidth();
        int height = mView.getHeight();
        mPath.reset();
        if (mIsCircle) {
            // The circle uses the shorter side. A 200x100 view gets radius 50 centred at (100,
            // 50), so the parts of the wider side beyond the circle are cut away.
            float radius = Math.min(width, height) / 2f;
            mPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        } else {
            mRect.set(0, 0, width, height);
            // Radii go in x/y pairs clockwise from top-left, so bottom-right comes before
            // bottom-left in the array.
            mPath.addRoundRect(mRect, new float[]{
                    mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                    mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius
            }, Path.Direction.CW);
        }
        return mPath;
    }

    /**
     * Draws the border inside the outline.
     */
    protected void drawStroke(Canvas canvas) {
        if (mStrokeWidth <= 0) {
            return;
        }
        int width = mView.getWidth();
        int height = mView.getHeight();
        // Because the stroke straddles its line, every edge is moved in by half the width to keep
        // the whole border inside the view. A 4 px stroke puts the rectangle at (2, 2, width-2,
        // height-2).
        float half = mStrokeWidth / 2;
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setColor(mStrokeColor);
        if (mIsCircle) {
            float radius = Math.min(width, height) / 2f - half;
            canvas.drawCircle(width / 2f, height / 2f, radius, mStrokePaint);
        } else {
            Path path = new Path();
            mRect.set(half, half, width - half, height - half);
            // The corner radii shrink by the same half so the stroke's centre line runs parallel
            // to the outline's curve: radius 10 with a 4 px stroke becomes 8. Clamping at 0 keeps
            // a corner square when the stroke is wider than the radius.
            path.addRoundRect(mRect, new float[]{
                    Math.max(0, mTopLeftRadius - half), Math.max(0, mTopLeftRadius - half),
                    Math.max(0, mTopRightRadius - half), Math.max(0, mTopRightRadius - half),
                    Math.max(0, mBottomRightRadius - half), Math.max(0, mBottomRightRadius - half),
                    Math.max(0, mBottomLeftRadius - half), Math.max(0, mBottomLeftRadius - half)
            }, Path.Direction.CW);
            canvas.drawPath(path, mStrokePaint);
        }
    }
}
