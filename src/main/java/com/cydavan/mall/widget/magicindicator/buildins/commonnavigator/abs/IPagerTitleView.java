package com.cydavan.mall.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator. It is told when its page gets selected or deselected, and,
 * while the pager scrolls, how far it is being left or entered (0 to 1).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
