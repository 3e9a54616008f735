// Stand-in for the MPAndroidChart library (not served here): a bar chart. Draws the bars of each
// data set with the x axis labels, the y axis labels and the values; pinch and drag zoom and move it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    private static final int LABEL_COUNT = 6;

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mPinchZoom = false;
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = false;

    private final RectF mContent = new RectF();
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mPanX = 0f;
    private float mPanY = 0f;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public BarChart(Context context) {
        super(context);
        init(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float fx;
                float fy;
                if (mPinchZoom) {
                    fx = detector.getScaleFactor();
                    fy = fx;
                } else {
                    // Each axis follows the finger spread along it.
                    fx = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                    fy = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
                }
                zoom(fx, fy, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mPanX -= distanceX;
                mPanY += distanceY;
                clampPan();
                invalidate();
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getBarData() {
        return mData;
    }

    /** On: a pinch zooms both axes alike. Off: each axis zooms with the spread along it. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Draws a grey column behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Fills the area behind the bars with light grey. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Places the bars of all data sets side by side in groups; see {@link BarData#groupBars}. */
    public void groupBars(float fromX, float groupSpace, float barsSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barsSpace);
        notifyDataSetChanged();
    }

    @Override
    protected void calcMinMax() {
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /**
     * Only pinch zoom and one-finger drag are handled here. The library also zooms on a double
     * tap, highlights the bar under a tap and keeps a drag gliding after the finger lifts, and it
     * enables all three by default. None of these happen in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        if (mScaleX > 1f || mScaleY > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void zoom(float factorX, float factorY, float focusX, float focusY) {
        // Zoom is held between 1 and 20 on each axis in this stub. The library's default upper
        // zoom limit is Float.MAX_VALUE, so it has no cap unless one is set.
        float newX = Math.max(1f, Math.min(20f, mScaleX * factorX));
        float newY = Math.max(1f, Math.min(20f, mScaleY * factorY));
        // Keeps the point under the fingers in place.
        float ux = (focusX - mContent.left - mPanX) / mScaleX;
        float uy = (mContent.bottom - focusY - mPanY) / mScaleY;
        mPanX = focusX - mContent.left - ux * newX;
        mPanY = mContent.bottom - focusY - uy * newY;
        mScaleX = newX;
        mScaleY = newY;
        clampPan();
        invalidate();
    }

    private void clampPan() {
        mPanX = Math.min(0f, Math.max(mContent.width() * (1f - mScaleX), mPanX));
        mPanY = Math.min(0f, Math.max(mContent.height() * (1f - mScaleY), mPanY));
    }

    private float px(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width() * mScaleX + mPanX;
    }

    private float py(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return mContent.bottom - ((y - mAxisLeft.getAxisMinimum()) / range * mContent.height() * mScaleY + mPanY);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float pad = 5f * density;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float xLabelHeight = xLabels ? mXAxis.getTextSize() + pad : 0f;
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();
        float yStep = niceInterval(yMax - yMin, LABEL_COUNT, mAxisLeft.getGranularity(), mAxisLeft.isGranularityEnabled());

        float left = getPaddingLeft() + pad + yLabelWidth(mAxisLeft, yMin, yMax, yStep);
        float right = getWidth() - getPaddingRight() - pad - yLabelWidth(mAxisRight, yMin, yMax, yStep);
        float top = getPaddingTop() + pad + (mData.isDrawValuesEnabled() ? mData.getValueTextSize() : 0f);
        float bottom = getHeight() - getPaddingBottom() - pad - getLegendHeight();
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= xLabelHeight;
        } else {
            top += xLabelHeight;
        }
        mContent.set(left, top, right, bottom);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        clampPan();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }

        float xMin = mXAxis.getAxisMinimum();
        float xMax = mXAxis.getAxisMaximum();
        float xStep = niceInterval(xMax - xMin, LABEL_COUNT, mXAxis.getGranularity(), mXAxis.isGranularityEnabled());

        canvas.save();
        canvas.clipRect(mContent);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : ticks(xMin, xMax, xStep, false)) {
                canvas.drawLine(px(v), mContent.top, px(v), mContent.bottom, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (float v : ticks(yMin, yMax, yStep, false)) {
                canvas.drawLine(mContent.left, py(v), mContent.right, py(v), mPaint);
            }
        }

        float half = mData.getBarWidth() / 2f;
        float base = Math.max(yMin, Math.min(yMax, 0f));
        mPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            int count = Math.round(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = px(e.getX() - half);
                float r = px(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, mContent.top, r, mContent.bottom, mPaint);
                }
                float y = py(base + (e.getY() - base) * mPhaseY);
                mPaint.setColor(set.getColor());
                canvas.drawRect(l, Math.min(y, py(base)), r, Math.max(y, py(base)), mPaint);
            }
        }
        canvas.restore();

        if (mData.isDrawValuesEnabled()) {
            mTextPaint.setTextSize(mData.getValueTextSize());
            mTextPaint.setColor(mData.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (BarDataSet set : mData.getDataSets()) {
                int count = Math.round(set.getEntryCount() * mPhaseX);
                for (int i = 0; i < count; i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    float x = px(e.getX());
                    if (x < mContent.left || x > mContent.right) {
                        continue;
                    }
                    float y = py(base + (e.getY() - base) * mPhaseY);
                    String text = mData.getValueFormatter().getFormattedValue(e.getY());
                    canvas.drawText(text, x, e.getY() >= base ? y - pad / 2f : y + mData.getValueTextSize(), mTextPaint);
                }
            }
        }

        // Axis lines.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }

        if (xLabels) {
            mTextPaint.setTextSize(mXAxis.getTextSize());
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? mContent.bottom + pad + mXAxis.getTextSize() * 0.8f
                    : mContent.top - pad;
            boolean centered = mXAxis.isCenterAxisLabelsEnabled();
            for (float v : ticks(xMin, xMax, xStep, centered)) {
                float x = px(centered ? v + xStep / 2f : v);
                if (x < mContent.left - 1f || x > mContent.right + 1f) {
                    continue;
                }
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), x, y, mTextPaint);
            }
        }
        // Both label columns use the left axis's minimum, maximum and step. In this stub the right
        // axis's labels therefore follow the left axis's range, whereas in the library the right
        // axis keeps its own range and settings.
        drawYLabels(canvas, mAxisLeft, yMin, yMax, yStep, mContent.left - pad, Paint.Align.RIGHT);
        drawYLabels(canvas, mAxisRight, yMin, yMax, yStep, mContent.right + pad, Paint.Align.LEFT);
    }

    private float yLabelWidth(YAxis axis, float min, float max, float step) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : ticks(min, max, step, false)) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float min, float max, float step, float x, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
        for (float v : ticks(min, max, step, false)) {
            float y = py(v);
            if (y < mContent.top - 1f || y > mContent.bottom + 1f) {
                continue;
            }
            canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, y + axis.getTextSize() / 3f, mTextPaint);
        }
    }
}
