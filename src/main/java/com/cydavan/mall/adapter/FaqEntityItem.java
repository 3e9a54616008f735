/*
 * Item type for the expandable recycler adapter library. It overrides the expansion, view-binding
 * and data-setting callbacks with empty bodies and reports layout id 0.
 */
package com.cydavan.mall.adapter;

import android.view.View;

import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

public class FaqEntityItem extends AbstractExpandableAdapterItem {
    @Override//item展开与折叠时执行
    public void onExpansionToggled(boolean expanded) {
    }

    @Override//初始化item View
    public void onBindViews(View root) {
    }

    @Override//设置item数据
    public void onSetViews() {
    }

    @Override//item布局
    public int getLayoutResId() {
        return 0;
    }

}
