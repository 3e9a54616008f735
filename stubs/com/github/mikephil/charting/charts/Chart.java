// Stand-in for the MPAndroidChart library (not served here): base of the chart views. It keeps the
// data it is given, animates its appearance and draws the legend; subclasses draw the chart itself.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();

    /** Share of the data drawn along x and y, 0 to 1; below 1 while an animation runs. */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Keeps the data and recomputes the axis ranges from it. */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes the ranges after the data changed and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
        invalidate();
    }

    protected abstract void calcMinMax();

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Grows the chart in along x and y over the given milliseconds. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.setInterpolator(easing);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.setInterpolator(easing);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseX = 0f;
        mPhaseY = 0f;
        animatorX.start();
        animatorY.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
    }

    /** Draws the chart inside the view, above the legend's height. */
    protected abstract void drawChart(Canvas canvas);

    /** Height the legend takes at the bottom of the view (0 when it is off). */
    protected float getLegendHeight() {
        if (!mLegend.isEnabled() || mData == null || mData.getDataSetCount() == 0) {
            return 0f;
        }
        return mLegend.getTextSize() * 2f;
    }

    private void drawLegend(Canvas canvas) {
        float height = getLegendHeight();
        if (height == 0f) {
            return;
        }
        float size = mLegend.getTextSize();
        mTextPaint.setTextSize(size);
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        float x = getPaddingLeft() + size / 2f;
        float boxTop = getHeight() - getPaddingBottom() - height + (height - size) / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            mPaint.setColor(mData.getDataSetColor(i));
            canvas.drawRect(x, boxTop, x + size, boxTop + size, mPaint);
            x += size * 1.5f;
            String label = mData.getDataSetLabel(i);
            if (label != null) {
                canvas.drawText(label, x, boxTop + size * 0.85f, mTextPaint);
                x += mTextPaint.measureText(label);
            }
            x += size;
        }
    }

    /** A round step near range / count: 1, 2, 2.5 or 5 times a power of ten. */
    protected static float niceInterval(float range, int count, float granularity, boolean granularityEnabled) {
        if (range <= 0f || count <= 0) {
            return granularityEnabled ? granularity : 1f;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 2.5 ? 2.5 : fraction <= 5 ? 5 : 10;
        float interval = (float) (nice * magnitude);
        if (granularityEnabled && interval < granularity) {
            interval = granularity;
        }
        return interval;
    }

    /** Multiples of step from min to max (max left out when exclusiveEnd). */
    protected static float[] ticks(float min, float max, float step, boolean exclusiveEnd) {
        double first = Math.ceil(min / step - 1e-4) * step;
        double last = exclusiveEnd ? max - step * 1e-4 : max + step * 1e-4;
        int n = first > last ? 0 : (int) Math.floor((last - first) / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + step * i);
        }
        return values;
    }
}
