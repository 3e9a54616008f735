/*
 * Draws a pill-shaped on/off switch whose whole look comes from one float, thumbFraction: onDraw
 * blends the track color and places the thumb from it. A click calls toggle, which flips opened at
 * once and then animates thumbFraction toward 0 or 1, redrawing on each frame. setOpened jumps
 * straight to the end value. opened always holds the target state, even while the thumb is still
 * moving.
 */
package com.cydavan.mall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关: a rounded track with a round thumb. A tap turns it on or off and slides the thumb over;
 * isOpened reports the state.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#4ebb7f");
    private static final int COLOR_OFF = Color.parseColor("#e3e3e3");
    private static final int COLOR_THUMB = Color.WHITE;
    /**
     * Milliseconds. The duration is fixed, so a tap that reverses a half-finished slide still
     * takes the full time over the shorter distance.
     */
    private static final long ANIM_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean opened;
    /**
     * Thumb position, 0 at the off end and 1 at the on end.
     */
    private float thumbFraction;
    private ValueAnimator animator;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The view installs its own click listener, so a listener set later from outside replaces
        // it and taps stop toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Sets the state without animation.
     */
    public void setOpened(boolean opened) {
        // Cancelling first stops a running slide from overwriting thumbFraction after the jump
        // below.
        if (animator != null) {
            animator.cancel();
        }
        this.opened = opened;
        thumbFraction = opened ? 1f : 0f;
        invalidate();
    }

    private void toggle() {
        opened = !opened;
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current thumbFraction rather than 0 or 1, so tapping again
        // mid-slide turns the thumb back from where it is.
        animator = ValueAnimator.ofFloat(thumbFraction, opened ? 1f : 0f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps this default under UNSPECIFIED and caps it under AT_MOST or EXACTLY.
        // For example, density 2 with no padding asks for 100 x 60 px.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // When the padding leaves no room, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        // Half the height as corner radius makes both track ends full semicircles.
        float radius = height / 2;
        trackRect.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, thumbFraction));
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        float inset = height * 0.08f;
        // With a height of 60, radius is 30, inset is 4.8 and thumbRadius is 25.2, so the thumb
        // keeps a rim of track around it.
        float thumbRadius = radius - inset;
        float startX = left + radius;
        float endX = right - radius;
        // With left 0, right 100 and radius 30, cx runs from 30 to 70, and a fraction of 0.5 gives
        // 50.
        float cx = startX + (endX - startX) * thumbFraction;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly and truncated by the int cast. Fraction 0 returns
        // from and 1 returns to exactly.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
