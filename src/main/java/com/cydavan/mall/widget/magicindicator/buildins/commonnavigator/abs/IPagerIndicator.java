package com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs;

import com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the titles of a CommonNavigator; it follows the pager's scroll.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Gives the title positions, once the titles are laid out and whenever they move.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
