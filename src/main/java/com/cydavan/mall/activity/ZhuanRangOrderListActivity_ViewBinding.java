/*
 * Binds ZhuanRangOrderListActivity's tab layout and pager fields to views found by id under the
 * window's decor view. Binding throws if either view is missing or has the wrong type. unbind
 * clears both fields and may be called only once.
 */
package com.cydavan.mall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.NoScrollViewpager;

public class ZhuanRangOrderListActivity_ViewBinding implements Unbinder {
  private ZhuanRangOrderListActivity target;

  @UiThread
  public ZhuanRangOrderListActivity_ViewBinding(ZhuanRangOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanRangOrderListActivity_ViewBinding(ZhuanRangOrderListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'noScrollViewpager'", NoScrollViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanRangOrderListActivity target = this.target;
    // A null target means an earlier unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.noScrollViewpager = null;
  }
}
