/*
 * Binds the tab bar and the pager of the group-buy order list into the activity's fields, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's window decor
 * view, so it needs the layout to be inflated already. findRequiredViewAsType throws if either id
 * is missing or the view has another type.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class TuanGouOrderListActivity_ViewBinding implements Unbinder {
  private TuanGouOrderListActivity target;

  public TuanGouOrderListActivity_ViewBinding(TuanGouOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuanGouOrderListActivity_ViewBinding(TuanGouOrderListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'noScrollViewpager'", NoScrollViewpager.class);
  }

  @Override
  public void unbind() {
    TuanGouOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call reaches the null check and
    // throws IllegalStateException.
    this.target = null;

    target.tabLayout = null;
    target.noScrollViewpager = null;
  }
}
