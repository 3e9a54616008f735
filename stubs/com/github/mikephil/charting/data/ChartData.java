// Stand-in for the MPAndroidChart library (not served here): the data sets of a chart and how
// their values are written on it.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    protected final List<T> mDataSets;
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = dpToPx(9f);
    private int mValueTextColor = Color.BLACK;
    private boolean mDrawValues = true;
    // Kept for the callers; this stand-in draws no highlights.
    private boolean mHighlightEnabled = true;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** Formatter of the values written at the points or bars. */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = dpToPx(size);
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    /** Label of the data set at index, for the legend. */
    public abstract String getDataSetLabel(int index);

    /** Colour of the data set at index, for the legend. */
    public abstract int getDataSetColor(int index);

    /** Largest number of entries in one data set. */
    public abstract int getMaxEntryCount();

    public abstract float getYMin();

    public abstract float getYMax();

    static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
