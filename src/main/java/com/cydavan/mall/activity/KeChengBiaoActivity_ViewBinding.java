/*
 * Connects KeChengBiaoActivity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's fields, and wires the add and settings buttons to
 * onViewClicked through debouncing click listeners. unbind reverses this by nulling the fields and
 * removing the listeners, and can succeed only once.
 */
package com.cydavan.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydavan.mall.R;

public class KeChengBiaoActivity_ViewBinding implements Unbinder {
  private KeChengBiaoActivity target;

  /**
   * Kept so unbind can detach the click listeners from the same views they were set on.
   */
  private View viewIvAdd;

  private View viewIvShezhi;

  public KeChengBiaoActivity_ViewBinding(KeChengBiaoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public KeChengBiaoActivity_ViewBinding(final KeChengBiaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the quoted text names the field or
    // method in that error.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shezhi, "method 'onViewClicked'");
    viewIvShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KeChengBiaoActivity target = this.target;
    // A null target marks bindings that were already released, so a second call fails here instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.rvDate = null;
    target.rvDetail = null;
    target.smartRefreshLayout = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvShezhi.setOnClickListener(null);
    viewIvShezhi = null;
  }
}
