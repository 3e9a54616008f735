package com.cydavan.mall.widget.magicindicator.abs;

/**
 * What a MagicIndicator shows: it is told of the pager's page events and of being attached.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called when the navigator is put into a MagicIndicator; builds its views.
     */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /**
     * Rebuilds the views after the page count or titles changed.
     */
    void notifyDataSetChanged();
}
