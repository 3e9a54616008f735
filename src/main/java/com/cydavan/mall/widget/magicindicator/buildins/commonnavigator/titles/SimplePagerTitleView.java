/*
 * Shows a centred, single-line, end-ellipsized title that switches between two text colours on
 * selection. It also reports where its text lies so an indicator can fit to it. onSelected and
 * onDeselected set the colour outright. onLeave and onEnter do nothing here, leaving gradual
 * effects to subclasses that read the protected colour fields. The content bounds are computed
 * from the current width, height and text each time they are asked for.
 */
package com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 标签栏的文字标题: centred single-line text in the normal colour, or the selected colour while
 * its page is selected.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Both colours are 0 until their setters are called.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10dp of side padding, truncated to whole pixels.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        // The text is taken as centred: with width 100 and text 40 wide, the content runs from 30
        // to 70.
        return getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // The height covers the font's full top-to-bottom extent rather than this text's glyphs,
        // so titles in one font share the same top and bottom.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        return getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    private int textWidth() {
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        // Measured from the glyph bounds of the current text, so it changes whenever the text
        // does.
        return bound.width();
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Until a page is selected the title shows as unselected.
        setTextColor(normalColor);
    }
}
