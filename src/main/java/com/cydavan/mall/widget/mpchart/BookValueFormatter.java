package com.cydavan.mall.widget.mpchart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Axis labels for book counts: whole numbers with thousands separators and the given suffix,
 * e.g. 1234 with suffix "本" gives "1,234本".
 */
public class BookValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
    private final String mSuffix;

    public BookValueFormatter(String suffix) {
        mSuffix = suffix == null ? "" : suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + mSuffix;
    }
}
