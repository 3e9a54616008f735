/*
 * Factory that hands out a new instance of a given view holder type.
 */
package com.cydavan.mall.widget.banner.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
