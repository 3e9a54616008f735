// Stand-in for the MPAndroidChart library (not served here): the chart's description text, which
// the callers only switch off (this stand-in has no text to draw).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
