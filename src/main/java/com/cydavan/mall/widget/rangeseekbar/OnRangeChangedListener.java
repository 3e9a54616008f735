package com.cydavan.mall.widget.rangeseekbar;

/**
 * Told of a RangeSeekBar's value changes; for a single-thumb bar only leftValue counts.
 */
public interface OnRangeChangedListener {

    /**
     * @param isFromUser true while the user drags, false after setProgress
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
