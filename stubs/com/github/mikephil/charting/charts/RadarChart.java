// Stand-in for the MPAndroidChart library (not served here): a radar (spider web) chart. Draws the
// web, one outline per data set (filled if asked) and the x axis labels at the spokes; a drag turns
// it while rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends Chart<RadarData> {

    /**
     * The ring count is fixed at five in this stub, while MPAndroidChart draws one ring per y axis
     * label entry, so there the web follows the axis label count.
     */
    private static final int WEB_RINGS = 5;

    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth;
    private float mInnerWebLineWidth;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private boolean mRotateEnabled = true;
    /** Angle of the first spoke in degrees, clockwise from 3 o'clock. */
    private float mRotationAngle = 270f;

    private float mCenterX;
    private float mCenterY;
    private float mTouchStartAngle;
    private final Path mPath = new Path();

    public RadarChart(Context context) {
        super(context);
        init();
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mWebLineWidth = 1.5f * density;
        mInnerWebLineWidth = 0.75f * density;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** Width of the spokes, in dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = width * getResources().getDisplayMetrics().density;
    }

    /** Width of the rings between the spokes, in dp. */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = width * getResources().getDisplayMetrics().density;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    /** Alpha of all web lines, 0 to 255. */
    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        // A negative angle stays negative here (-90 gives -90), while MPAndroidChart first brings
        // the rotation into the range 0 to 360.
        mRotationAngle = angle % 360f;
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mXAxis.calculate(0f, mData.getMaxEntryCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mRotateEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - mCenterY, event.getX() - mCenterX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartAngle = angle - mRotationAngle;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setRotationAngle(angle - mTouchStartAngle);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int count = mData.getMaxEntryCount();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 5f * density;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();

        String[] labels = new String[count];
        float labelWidth = 0f;
        mTextPaint.setTextSize(mXAxis.getTextSize());
        for (int i = 0; i < count; i++) {
            labels[i] = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
            labelWidth = Math.max(labelWidth, mTextPaint.measureText(labels[i]));
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - getLegendHeight() - top;
        mCenterX = left + width / 2f;
        mCenterY = top + height / 2f;
        float radius = Math.min(width / 2f - (xLabels ? labelWidth + pad : pad),
                height / 2f - (xLabels ? mXAxis.getTextSize() * 2f + pad : pad));
        if (radius <= 0f) {
            return;
        }
        float yMin = mYAxis.getAxisMinimum();
        float factor = radius / (mYAxis.getAxisMaximum() - yMin);
        float slice = 360f / count;

        // The web: spokes, then the rings between them.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mWebLineWidth);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < count; i++) {
            float a = (float) Math.toRadians(mRotationAngle + slice * i);
            canvas.drawLine(mCenterX, mCenterY, mCenterX + radius * (float) Math.cos(a),
                    mCenterY + radius * (float) Math.sin(a), mPaint);
        }
        mPaint.setStrokeWidth(mInnerWebLineWidth);
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        for (int ring = 1; ring <= WEB_RINGS; ring++) {
            float r = radius * ring / WEB_RINGS;
            for (int i = 0; i < count; i++) {
                float a1 = (float) Math.toRadians(mRotationAngle + slice * i);
                float a2 = (float) Math.toRadians(mRotationAngle + slice * (i + 1));
                canvas.drawLine(mCenterX + r * (float) Math.cos(a1), mCenterY + r * (float) Math.sin(a1),
                        mCenterX + r * (float) Math.cos(a2), mCenterY + r * (float) Math.sin(a2), mPaint);
            }
        }

        // One outline per data set; values grow in with the y phase, spokes with the x phase.
        for (IRadarDataSet set : mData.getDataSets()) {
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = (set.getEntryForIndex(i).getValue() - yMin) * factor * mPhaseY;
                float a = (float) Math.toRadians(mRotationAngle + slice * i * mPhaseX);
                float x = mCenterX + r * (float) Math.cos(a);
                float y = mCenterY + r * (float) Math.sin(a);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            if (set.getEntryCount() == 0) {
                continue;
            }
            mPath.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(mPath, mPaint);
            }
            if (set.getLineWidth() > 0f) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(set.getLineWidth());
                mPaint.setColor(set.getColor());
                canvas.drawPath(mPath, mPaint);
            }
        }

        if (mData.isDrawValuesEnabled()) {
            mTextPaint.setTextSize(mData.getValueTextSize());
            mTextPaint.setColor(mData.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (IRadarDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float value = set.getEntryForIndex(i).getValue();
                    float r = (value - yMin) * factor * mPhaseY;
                    float a = (float) Math.toRadians(mRotationAngle + slice * i * mPhaseX);
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(value),
                            mCenterX + r * (float) Math.cos(a), mCenterY + r * (float) Math.sin(a) - pad, mTextPaint);
                }
            }
        }

        if (xLabels) {
            mTextPaint.setTextSize(mXAxis.getTextSize());
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float r = radius + pad + mXAxis.getTextSize() / 2f;
            for (int i = 0; i < count; i++) {
                float a = (float) Math.toRadians(mRotationAngle + slice * i);
                float x = mCenterX + (r + labelWidth / 2f * Math.abs((float) Math.cos(a))) * (float) Math.cos(a);
                float y = mCenterY + r * (float) Math.sin(a) + mXAxis.getTextSize() / 3f;
                canvas.drawText(labels[i], x, y, mTextPaint);
            }
        }

        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mYAxis.getTextSize());
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float a = (float) Math.toRadians(mRotationAngle);
            float step = (mYAxis.getAxisMaximum() - yMin) / WEB_RINGS;
            for (int ring = 0; ring <= WEB_RINGS; ring++) {
                float r = radius * ring / WEB_RINGS;
                canvas.drawText(mYAxis.getValueFormatter().getAxisLabel(yMin + step * ring, mYAxis),
                        mCenterX + r * (float) Math.cos(a) + pad / 2f, mCenterY + r * (float) Math.sin(a), mTextPaint);
            }
        }
    }
}
