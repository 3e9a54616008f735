/*
 * ButterKnife binding that assigns YuYueShiTingOrderListActivity's TabLayout and NoScrollViewpager
 * from a root view and clears both in unbind. The single-arg constructor uses the window's decor
 * view as the root. target is set to null on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class YuYueShiTingOrderListActivity_ViewBinding implements Unbinder {
    private YuYueShiTingOrderListActivity target;

    public YuYueShiTingOrderListActivity_ViewBinding(YuYueShiTingOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YuYueShiTingOrderListActivity_ViewBinding(YuYueShiTingOrderListActivity target, View source) {
        this.target = target;


        // Throws if the id is missing or the view found is not of the requested type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'noScrollViewpager'", NoScrollViewpager.class);
    }

    @Override
    public void unbind() {
        YuYueShiTingOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.noScrollViewpager = null;
    }
}
