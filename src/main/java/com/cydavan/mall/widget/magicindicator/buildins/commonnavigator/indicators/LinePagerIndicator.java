/*
 * Draws one rounded bar along the bottom of the view and moves it between title positions. The
 * navigator supplies title rectangles through onPositionDataProvide and pager progress through
 * onPageScrolled and onPageSelected. Each of these stores its input and invalidates, and onDraw
 * does all the geometry from the latest values. The mode picks which edges of each PositionData
 * the bar follows. The offset within the current page moves both the edges and, when colours are
 * set, the colour toward the next title.
 */
package com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直线指示器: a (rounded) line at the bottom of the navigator under the selected title, sliding
 * and stretching between titles as the pager scrolls. With several colours each page has its own
 * and the line blends between them.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The line spans the whole title.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line spans the title's text.
     */
    public static final int MODE_WRAP_CONTENT = 1;
    /**
     * The line has lineWidth, centred under the title.
     */
    public static final int MODE_EXACTLY = 2;

    /**
     * Shared by all instances; ArgbEvaluator keeps no state between calls.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    /**
     * Distance of the bar's bottom edge above the view's bottom.
     */
    private float mYOffset;
    /**
     * Inset taken off both ends of the bar in match-edge and wrap-content modes; exactly mode
     * ignores it.
     */
    private float mXOffset;
    private float mRoundRadius;
    /**
     * Colours cycled by page index; while empty, onDraw never sets the paint colour.
     */
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;

    /**
     * The left page of the pair being scrolled, as the pager reports it; it may lie outside the
     * list, so onDraw clamps it.
     */
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults in dp converted to pixels: 3dp tall and 10dp wide, the width mattering only in
        // exactly mode.
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Positions arrive only after the titles are laid out; until then nothing is drawn.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Clamped into the list so a position beyond the titles cannot index past the end; on the
        // last title, next equals position.
        int position = Math.min(Math.max(mPosition, 0), last);
        int next = Math.min(position + 1, last);
        PositionData current = mPositionDataList.get(position);
        PositionData target = mPositionDataList.get(next);
        // Past the last title there is nothing to move toward, so the bar rests under the last
        // one.
        float offset = mPosition > last ? 0 : mPositionOffset;

        float currentLeft;
        float currentRight;
        float targetLeft;
        float targetRight;
        if (mMode == MODE_WRAP_CONTENT) {
            currentLeft = current.mContentLeft + mXOffset;
            currentRight = current.mContentRight - mXOffset;
            targetLeft = target.mContentLeft + mXOffset;
            targetRight = target.mContentRight - mXOffset;
        } else if (mMode == MODE_EXACTLY) {
            currentLeft = current.horizontalCenter() - mLineWidth / 2;
            currentRight = current.horizontalCenter() + mLineWidth / 2;
            targetLeft = target.horizontalCenter() - mLineWidth / 2;
            targetRight = target.horizontalCenter() + mLineWidth / 2;
        } else {
            currentLeft = current.mLeft + mXOffset;
            currentRight = current.mRight - mXOffset;
            targetLeft = target.mLeft + mXOffset;
            targetRight = target.mRight - mXOffset;
        }
        // Linear interpolation from current to target: with currentLeft 100, targetLeft 200 and
        // offset 0.25, the left edge is at 125.
        mLineRect.left = currentLeft + (targetLeft - currentLeft) * offset;
        mLineRect.right = currentRight + (targetRight - currentRight) * offset;
        // The bar's bottom sits mYOffset above the view's bottom, and the bar grows upward by
        // mLineHeight.
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;

        if (!mColors.isEmpty()) {
            // Colours repeat by index, so with three colours title 4 takes colour 1; the blend
            // uses the same offset as the edges.
            int currentColor = mColors.get(position % mColors.size());
            int targetColor = mColors.get(next % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(offset, currentColor, targetColor));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Without scroll events (a jump, or before the first scroll) the line sits under the
        // selected title.
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is held, not copied, and is read again on each draw.
        mPositionDataList = dataList;
        invalidate();
    }

    public int getMode() {
        return mMode;
    }

    /**
     * @param mode MODE_MATCH_EDGE, MODE_WRAP_CONTENT or MODE_EXACTLY
     */
    public void setMode(int mode) {
        // Anything else is rejected before it is stored.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the array as a fixed-size list; calling with no colours leaves it
        // empty, which turns colour setting off.
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
        invalidate();
    }
}
