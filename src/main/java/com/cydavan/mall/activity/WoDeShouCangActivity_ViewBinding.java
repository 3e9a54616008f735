/*
 * Looks up the tab row and the pager in the activity's view tree, stores them in the activity's
 * fields, and clears those fields again on unbind.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class WoDeShouCangActivity_ViewBinding implements Unbinder {
    private WoDeShouCangActivity target;

    public WoDeShouCangActivity_ViewBinding(WoDeShouCangActivity target) {
        // With no view given, lookup starts from the window's decor view, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WoDeShouCangActivity_ViewBinding(WoDeShouCangActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'noScrollViewpager'", NoScrollViewpager.class);
    }

    @Override
    public void unbind() {
        WoDeShouCangActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.noScrollViewpager = null;
    }
}
