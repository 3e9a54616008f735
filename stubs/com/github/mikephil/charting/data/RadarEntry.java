// Stand-in for the MPAndroidChart library (not served here): one point of a radar web; its place
// around the centre is its index in the data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
