// Stand-in for the MPAndroidChart library (not served here): a y axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float mSpacePercentTop = 10f;

    /** Room left above the highest value, in percent of the range (used unless a maximum is set). */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        }
        super.calculate(dataMin, dataMax + range * mSpacePercentTop / 100f);
    }
}
