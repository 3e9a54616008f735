// Stand-in for the MPAndroidChart library (not served here): one bar, value y at position x.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
