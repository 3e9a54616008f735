package com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that knows where its content lies within it, in its own coordinates, so an indicator
 * can match the text width.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
