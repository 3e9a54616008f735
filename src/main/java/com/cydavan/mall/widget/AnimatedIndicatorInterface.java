/*
 * Contract for a tab indicator that animates between start and end bounds and widths. It is
 * advanced by setting a play time, styled by color and height, and drawn onto a Canvas.
 */
package com.cydavan.mall.widget;

import android.graphics.Canvas;

public interface AnimatedIndicatorInterface {
    public static final long DEFAULT_DURATION = 500;

    public void setIntValues(int startLeft, int startRight, int endLeft, int endRight, int startWidth, int endWidth);

    public void setCurrentPlayTime(long currentPlayTime);

    public long getDuration();

    public void setSelectedTabIndicatorColor(int color);

    public void setSelectedTabIndicatorHeight(int height);

    public void draw(Canvas canvas);
}
