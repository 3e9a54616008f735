/*
 * Draws separator lines for a RecyclerView in two matching steps. getItemOffsets reserves
 * thickness pixels before and after each item, and onDraw paints a filled rectangle into that
 * space for each child on screen. Both steps decide which edges get a line by the same rule, so a
 * change to one must be made in the other too. Instances come only from Builder, whose values are
 * copied into final fields and one Paint.
 */
package com.cydavan.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线. Mode 0 draws horizontal lines between the rows of a vertical list, mode 1 vertical
 * lines between the items of a horizontal list. The line before the first item and the one after
 * the last item are drawn only when asked for.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    /**
     * Horizontal lines, which space the items above and below; this is the default.
     */
    public static final int MODE_HORIZONTAL = 0;
    /**
     * Vertical lines, which space the items left and right.
     */
    public static final int MODE_VERTICAL = 1;

    private final int mode;
    private final int thickness;
    private final boolean firstLineVisible;
    private final boolean lastLineVisible;
    private final Paint paint;

    private RecyclerViewDecoration(Builder builder) {
        mode = builder.mode;
        thickness = builder.thickness;
        firstLineVisible = builder.firstLineVisible;
        lastLineVisible = builder.lastLineVisible;
        // A single Paint serves every draw, so onDraw creates no objects per frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed or not yet bound has NO_POSITION; it gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: with 3 items and neither edge line, positions 0 and 1 each get thickness after
        // them and position 2 gets none; with lastLineVisible, position 2 gets it as well.
        int count = state.getItemCount();
        // Only position 0 can have space before it, and only when firstLineVisible is set.
        int before = position == 0 && firstLineVisible ? thickness : 0;
        // Every item but the last is followed by a line.
        int after = position < count - 1 || lastLineVisible ? thickness : 0;
        // Any mode other than MODE_VERTICAL, including values outside the two constants, takes the
        // horizontal-line branch here and in onDraw.
        if (mode == MODE_VERTICAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A thickness of zero or less draws nothing.
        if (thickness <= 0) {
            return;
        }
        int count = state.getItemCount();
        // Only attached children are visited, so lines are drawn just for the items now laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Margins are stepped over so the line lands outside the child's margin, in the gap
            // that getItemOffsets reserved beyond it.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same edge rule as getItemOffsets, so lines are painted only where space was
            // reserved.
            boolean drawBefore = position == 0 && firstLineVisible;
            boolean drawAfter = position < count - 1 || lastLineVisible;
            if (mode == MODE_VERTICAL) {
                // Vertical lines run the parent's full height inside its padding.
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (drawBefore) {
                    // The translation is added so the line follows its child while the child is
                    // animated or moved.
                    int right = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
                    c.drawRect(right - thickness, top, right, bottom, paint);
                }
                if (drawAfter) {
                    int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                    c.drawRect(left, top, left + thickness, bottom, paint);
                }
            } else {
                // Horizontal lines run the parent's full width inside its padding.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (drawBefore) {
                    int bottom = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
                    c.drawRect(left, bottom - thickness, right, bottom, paint);
                }
                if (drawAfter) {
                    // Example: child bottom 100, bottomMargin 4 and thickness 2 give a line from y
                    // 104 to y 106.
                    int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                    c.drawRect(left, top, right, top + thickness, paint);
                }
            }
        }
    }

    /**
     * Defaults: horizontal mode, light gray, 1 px thick, with no line before the first item or
     * after the last.
     */
    public static class Builder {
        private int mode = MODE_HORIZONTAL;
        private int color = Color.LTGRAY;
        private int thickness = 1;
        private boolean firstLineVisible;
        private boolean lastLineVisible;

        public Builder(Context context) {
        }

        /**
         * @param mode MODE_HORIZONTAL (0) or MODE_VERTICAL (1)
         */
        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * @param thickness line width in pixels
         */
        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            this.firstLineVisible = visible;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            this.lastLineVisible = visible;
            return this;
        }

        /**
         * Each call builds a new decoration from the current settings, so the builder can be used
         * again.
         */
        public RecyclerViewDecoration create() {
            return new RecyclerViewDecoration(this);
        }
    }
}
