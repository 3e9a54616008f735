/*
 * Binds CouponActivity's tab layout and pager fields to their views by id, and clears them again
 * on unbind. The two-argument constructor does the lookups, and the one-argument form uses the
 * activity's window decor view as the root. unbind may run only once; a second call throws because
 * the target is already cleared.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    public CouponActivity_ViewBinding(CouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'noScrollViewpager'", NoScrollViewpager.class);
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.noScrollViewpager = null;
    }
}
