// Stand-in for the MPAndroidChart library (not served here): what a radar chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet {

    String getLabel();

    int getColor();

    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawFilledEnabled();

    /** Line width in pixels. */
    float getLineWidth();
}
