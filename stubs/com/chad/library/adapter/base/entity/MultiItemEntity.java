// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served here): an item that tells which
// of a BaseMultiItemQuickAdapter's layouts (addItemType) shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
