/*
 * Binds the tab bar and the pager of the picture and video screen into the activity's fields by
 * id, and sets them back to null on unbind. Without an explicit view, the lookup runs under the
 * activity's window decor view. A missing view or a view of the wrong type makes
 * findRequiredViewAsType throw.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class TupianShiPinActivity_ViewBinding implements Unbinder {
  private TupianShiPinActivity target;

  public TupianShiPinActivity_ViewBinding(TupianShiPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TupianShiPinActivity_ViewBinding(TupianShiPinActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'noScrollViewpager'", NoScrollViewpager.class);
  }

  @Override
  public void unbind() {
    TupianShiPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check.
    this.target = null;

    target.tabLayout = null;
    target.noScrollViewpager = null;
  }
}
