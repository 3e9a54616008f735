/*
 * Callback reporting a click on a parent category by its group position.
 */
package com.cydavan.mall.listener;

/**
 * 分类管理事件监听器
 */
public interface OnCategoryItemActionListener {

    void onParentCategoryItemClicked(int groupPosition);

}
