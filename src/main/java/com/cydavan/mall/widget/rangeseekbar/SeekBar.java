package com.cydavan.mall.widget.rangeseekbar;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One thumb of a RangeSeekBar: its value, its look and the text of the bubble above it.
 */
public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    private float progress;
    /**
     * Text shown in the bubble instead of the formatted value; null shows the value.
     */
    private String indicatorText;
    private Drawable thumbDrawable;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
    }

    /**
     * The thumb's value, between the bar's min and max.
     */
    public float getProgress() {
        return progress;
    }

    void setProgressInternal(float progress) {
        this.progress = progress;
    }

    /**
     * Replaces the bubble text; it stays until set again.
     */
    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        rangeSeekBar.invalidate();
    }

    String getIndicatorText() {
        return indicatorText;
    }

    public void setThumbDrawableId(int thumbDrawableId) {
        setThumbDrawable(thumbDrawableId == 0 ? null
                : ContextCompat.getDrawable(rangeSeekBar.getContext(), thumbDrawableId));
    }

    void setThumbDrawable(Drawable drawable) {
        this.thumbDrawable = drawable;
        rangeSeekBar.invalidate();
    }

    Drawable getThumbDrawable() {
        return thumbDrawable;
    }
}
