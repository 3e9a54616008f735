// Stand-in for the MPAndroidChart library (not served here): writes large numbers short, e.g.
// 1500 as "1.5k", 2000000 as "2m".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    private final DecimalFormat format = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000d && i < SUFFIX.length - 1) {
            v /= 1000d;
            i++;
        }
        return format.format(v) + SUFFIX[i];
    }
}
