/*
 * Draws a horizontal track with a highlighted part and one or two draggable thumbs, each with a
 * rounded value bubble above it, and turns touches into values. The values live in the two SeekBar
 * objects. valueToX and xToValue map between values and x positions along a track inset by half a
 * thumb at each end. setProgress clamps and orders both values and reports them as not from the
 * user. A touch picks a thumb on down and moves it through moveTouching; start, changes and stop
 * go to the listener. In single mode both SeekBars still hold values, but only the left one is
 * drawn, dragged or filled to.
 */
package com.cydavan.mall.widget.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.cydavan.mall.R;

import java.text.DecimalFormat;

/**
 * 范围拖动条: a track from rsb_min to rsb_max with one thumb (rsb_mode single) or two (range),
 * each with a bubble above it showing its value, formatted by the decimal and string formats, or
 * the text given to its SeekBar. In range mode the thumbs keep at least rsb_min_interval apart.
 * Drags and setProgress are reported to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {

    /**
     * Values read from the rsb_mode attribute.
     */
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private int mode = SEEKBAR_MODE_RANGE;
    private float minValue = 0;
    private float maxValue = 100;
    /**
     * Smallest gap between the two values in range mode; 0 lets the thumbs meet.
     */
    private float minInterval = 0;

    private int progressColor;
    private int progressDefaultColor;
    private float progressHeight;
    private float thumbSize;
    private int indicatorTextColor;
    private float indicatorTextSize;
    private int indicatorBackgroundColor;

    private DecimalFormat indicatorTextDecimalFormat;
    private String indicatorTextStringFormat;

    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;
    /**
     * The thumb being dragged, set on ACTION_DOWN and cleared on up or cancel; null means no drag
     * is in progress.
     */
    private SeekBar touchingSeekBar;

    private OnRangeChangedListener onRangeChangedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        progressColor = Color.parseColor("#4ebb7f");
        progressDefaultColor = Color.parseColor("#d7d7d7");
        progressHeight = 2 * density;
        thumbSize = 26 * density;
        indicatorTextColor = Color.WHITE;
        indicatorTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        indicatorBackgroundColor = progressColor;
        leftSeekBar = new SeekBar(this);
        rightSeekBar = new SeekBar(this);
        // Stays 0 when no rsb_thumb_drawable is given; only a non-zero id is passed on to the
        // SeekBars.
        int thumbDrawableId = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            mode = ta.getInt(R.styleable.RangeSeekBar_rsb_mode, SEEKBAR_MODE_RANGE);
            minValue = ta.getFloat(R.styleable.RangeSeekBar_rsb_min, minValue);
            maxValue = ta.getFloat(R.styleable.RangeSeekBar_rsb_max, maxValue);
            minInterval = ta.getFloat(R.styleable.RangeSeekBar_rsb_min_interval, minInterval);
            progressColor = ta.getColor(R.styleable.RangeSeekBar_rsb_progress_color, progressColor);
            progressDefaultColor = ta.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, progressDefaultColor);
            progressHeight = ta.getDimension(R.styleable.RangeSeekBar_rsb_progress_height, progressHeight);
            thumbSize = ta.getDimension(R.styleable.RangeSeekBar_rsb_thumb_size, thumbSize);
            thumbDrawableId = ta.getResourceId(R.styleable.RangeSeekBar_rsb_thumb_drawable, 0);
            indicatorTextColor = ta.getColor(R.styleable.RangeSeekBar_rsb_indicator_text_color, indicatorTextColor);
            indicatorTextSize = ta.getDimension(R.styleable.RangeSeekBar_rsb_indicator_text_size, indicatorTextSize);
            // The bubble colour falls back to the progress colour, which may already come from
            // XML.
            indicatorBackgroundColor = ta.getColor(R.styleable.RangeSeekBar_rsb_indicator_background_color, progressColor);
            ta.recycle();
        }
        // Checked after the XML is read; a positive range also keeps the divisor in valueToX away
        // from zero.
        if (maxValue <= minValue) {
            throw new IllegalArgumentException("rsb_max must be greater than rsb_min");
        }
        if (thumbDrawableId != 0) {
            leftSeekBar.setThumbDrawableId(thumbDrawableId);
            rightSeekBar.setThumbDrawableId(thumbDrawableId);
        }
        // Start at the ends: a single thumb at the minimum, a range over the whole track.
        leftSeekBar.setProgressInternal(minValue);
        rightSeekBar.setProgressInternal(maxValue);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        onRangeChangedListener = listener;
    }

    /**
     * Pattern for the value in the bubble, e.g. "0" for whole numbers.
     */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorTextDecimalFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    /**
     * String.format pattern around the formatted value, e.g. "%1s分钟".
     */
    public void setIndicatorTextStringFormat(String format) {
        indicatorTextStringFormat = format;
        invalidate();
    }

    /**
     * Sets the single thumb (or the left one of a range).
     */
    public void setProgress(float value) {
        // Keeps the current right value, and range mode then orders the pair: with the right at
        // 50, setProgress(70) leaves 50 and 70.
        setProgress(value, rightSeekBar.getProgress());
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(leftValue);
        float right = clamp(rightValue);
        // Single mode stores both clamped values as given, with no ordering or gap.
        if (mode == SEEKBAR_MODE_RANGE) {
            if (right < left) {
                float t = left;
                left = right;
                right = t;
            }
            // A too-narrow pair is widened upward first, then downward if it hits the maximum:
            // with 0..100 and a gap of 10, 95 and 98 become 90 and 100.
            if (right - left < minInterval) {
                right = Math.min(maxValue, left + minInterval);
                left = Math.max(minValue, right - minInterval);
            }
        }
        leftSeekBar.setProgressInternal(left);
        rightSeekBar.setProgressInternal(right);
        invalidate();
        // The listener hears of every call here, even when the values did not change.
        notifyChanged(false);
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private void notifyChanged(boolean fromUser) {
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, leftSeekBar.getProgress(), rightSeekBar.getProgress(), fromUser);
        }
    }

    private float indicatorHeight() {
        paint.setTextSize(indicatorTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The bubble is as tall as the text from ascent to descent, plus 8dp of vertical padding.
        return (fm.descent - fm.ascent) + 8 * getResources().getDisplayMetrics().density;
    }

    private float indicatorGap() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height stacks bubble, gap and thumb, plus padding; the track adds nothing because it
        // is centred on the thumb.
        int desiredHeight = (int) (indicatorHeight() + indicatorGap() + thumbSize) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, the bar asks for eight thumb widths.
            width = (int) (thumbSize * 8);
        }
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float trackLeft() {
        // The track ends half a thumb in from the padding, so a thumb at either end is drawn fully
        // inside.
        return getPaddingLeft() + thumbSize / 2;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbSize / 2;
    }

    private float thumbCenterY() {
        return getPaddingTop() + indicatorHeight() + indicatorGap() + thumbSize / 2;
    }

    private float valueToX(float value) {
        // Linear map: with 0..100 and a track from 20 to 220, value 25 is at x 70.
        return trackLeft() + (value - minValue) / (maxValue - minValue) * (trackRight() - trackLeft());
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        // A view narrower than one thumb has no track, and any touch then reads as the minimum.
        if (width <= 0) {
            return minValue;
        }
        // Touches beyond either end count as that end.
        float fraction = Math.max(0, Math.min(1, (x - trackLeft()) / width));
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = thumbCenterY();
        float left = trackLeft();
        float right = trackRight();
        float half = progressHeight / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        rect.set(left, cy - half, right, cy + half);
        canvas.drawRoundRect(rect, half, half, paint);

        float leftX = valueToX(leftSeekBar.getProgress());
        float rightX = valueToX(rightSeekBar.getProgress());
        paint.setColor(progressColor);
        // Single mode fills from the track start to the thumb; range mode fills between the two
        // thumbs.
        if (mode == SEEKBAR_MODE_SINGLE) {
            rect.set(left, cy - half, leftX, cy + half);
        } else {
            rect.set(leftX, cy - half, rightX, cy + half);
        }
        canvas.drawRoundRect(rect, half, half, paint);

        // The thumbs are drawn after the track so they cover it; in range mode the right thumb and
        // its bubble come last and cover the left ones where they overlap.
        drawSeekBar(canvas, leftSeekBar, leftX, cy);
        if (mode == SEEKBAR_MODE_RANGE) {
            drawSeekBar(canvas, rightSeekBar, rightX, cy);
        }
    }

    private void drawSeekBar(Canvas canvas, SeekBar seekBar, float cx, float cy) {
        float radius = thumbSize / 2;
        Drawable thumb = seekBar.getThumbDrawable();
        if (thumb != null) {
            // The drawable is fitted to a thumbSize square around the thumb centre.
            thumb.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            thumb.draw(canvas);
        } else {
            // Without a drawable, the thumb is a white disc outlined in the track's default
            // colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius - 1, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
            paint.setColor(progressDefaultColor);
            canvas.drawCircle(cx, cy, radius - 1, paint);
        }

        String text = indicatorText(seekBar);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(indicatorTextSize);
        float padding = 6 * getResources().getDisplayMetrics().density;
        float textWidth = paint.measureText(text);
        float bubbleWidth = textWidth + padding * 2;
        // The bubble sits indicatorGap above the thumb's top edge.
        float bubbleBottom = cy - radius - indicatorGap();
        float bubbleTop = bubbleBottom - indicatorHeight();
        // The bubble stays inside the view at both ends of the track.
        float bubbleLeft = Math.max(0, Math.min(getWidth() - bubbleWidth, cx - bubbleWidth / 2));
        // For a 300px view and a 60px bubble centred at x 290, the bubble starts at 240 rather
        // than 260.
        rect.set(bubbleLeft, bubbleTop, bubbleLeft + bubbleWidth, bubbleBottom);
        paint.setColor(indicatorBackgroundColor);
        // A corner radius of half the height gives pill-shaped ends.
        float corner = (bubbleBottom - bubbleTop) / 2;
        canvas.drawRoundRect(rect, corner, corner, paint);
        paint.setColor(indicatorTextColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically in the bubble using the midpoint of ascent and descent.
        float baseline = (bubbleTop + bubbleBottom) / 2 - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, bubbleLeft + padding, baseline, paint);
    }

    private String indicatorText(SeekBar seekBar) {
        // Text set on the SeekBar replaces the formatted value entirely.
        if (seekBar.getIndicatorText() != null) {
            return seekBar.getIndicatorText();
        }
        // Without a decimal pattern, the float prints in Java's default form, so 25 shows as 25.0.
        String value = indicatorTextDecimalFormat != null
                ? indicatorTextDecimalFormat.format(seekBar.getProgress())
                : String.valueOf(seekBar.getProgress());
        if (indicatorTextStringFormat != null) {
            // The value is passed as a string, so the pattern needs a %s conversion: "%1s分钟" with
            // "25" gives 25分钟.
            return String.format(indicatorTextStringFormat, value);
        }
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar takes no touches, so they pass on to the parent.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mode == SEEKBAR_MODE_SINGLE) {
                    touchingSeekBar = leftSeekBar;
                } else {
                    // In range mode the thumb nearer the touch, by distance from its current x, is
                    // chosen.
                    float dl = Math.abs(x - valueToX(leftSeekBar.getProgress()));
                    float dr = Math.abs(x - valueToX(rightSeekBar.getProgress()));
                    // On a tie the thumb on the side of the touch moves, so stacked thumbs can part.
                    if (dl == dr) {
                        touchingSeekBar = x < valueToX(leftSeekBar.getProgress()) ? leftSeekBar : rightSeekBar;
                    } else {
                        touchingSeekBar = dl < dr ? leftSeekBar : rightSeekBar;
                    }
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the drag until up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, touchingSeekBar == leftSeekBar);
                }
                // Moving on down makes a tap jump the chosen thumb to the touch point.
                moveTouching(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchingSeekBar != null) {
                    moveTouching(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (touchingSeekBar != null) {
                    // Up applies the final position, while cancel leaves the thumb where the last
                    // move put it.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveTouching(x);
                    }
                    if (onRangeChangedListener != null) {
                        onRangeChangedListener.onStopTrackingTouch(this, touchingSeekBar == leftSeekBar);
                    }
                    touchingSeekBar = null;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        }
        // Other actions, such as extra pointers, go to View's own handling.
        return super.onTouchEvent(event);
    }

    private void moveTouching(float x) {
        float value = xToValue(x);
        if (mode == SEEKBAR_MODE_RANGE) {
            if (touchingSeekBar == leftSeekBar) {
                // A dragged left thumb stops minInterval short of the right one, then no lower
                // than the minimum: with the right at 60 and a gap of 10, dragging to 80 gives 50.
                value = Math.min(value, rightSeekBar.getProgress() - minInterval);
                value = Math.max(value, minValue);
            } else {
                // A dragged right thumb likewise stays minInterval past the left one and no higher
                // than the maximum.
                value = Math.max(value, leftSeekBar.getProgress() + minInterval);
                value = Math.min(value, maxValue);
            }
        }
        // When the value is unchanged there is no redraw or callback, so a still finger does not
        // repeat events.
        if (value == touchingSeekBar.getProgress()) {
            return;
        }
        touchingSeekBar.setProgressInternal(value);
        invalidate();
        notifyChanged(true);
    }
}
