/*
 * Binds WoDeGongXianActivity's two view fields by id, from the window's decor view unless another
 * root is given. A missing view or wrong type fails at bind time. unbind clears the fields.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class WoDeGongXianActivity_ViewBinding implements Unbinder {
  private WoDeGongXianActivity target;

  public WoDeGongXianActivity_ViewBinding(WoDeGongXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WoDeGongXianActivity_ViewBinding(WoDeGongXianActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.vp_main_container, "field 'noScrollViewpager'", NoScrollViewpager.class);
  }

  @Override
  public void unbind() {
    WoDeGongXianActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.noScrollViewpager = null;
  }
}
