// Stand-in for the MPAndroidChart library (not served here): turns values into the text the chart
// draws; subclasses override getFormattedValue (or getAxisLabel for axis labels only).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /** Plain text of the value; the default of every other method. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Label of an axis position. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
