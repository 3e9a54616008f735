/*
 * Binds FaBuZhuanRangActivity's name text and three input boxes, and calls the no-argument
 * onViewClick when the tv_menu view is clicked; unbind clears the four fields and the listener.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of FaBuZhuanRangActivity; unbind() clears them.
 */
public class FaBuZhuanRangActivity_ViewBinding implements Unbinder {
  private FaBuZhuanRangActivity target;

  private View viewTvMenu;

  public FaBuZhuanRangActivity_ViewBinding(FaBuZhuanRangActivity target) {
    // Searches the decor view, so call it only once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public FaBuZhuanRangActivity_ViewBinding(final FaBuZhuanRangActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field, so later
    // lookups never run.
    target.tvKcname = Utils.findRequiredViewAsType(source, R.id.tv_kcname, "field 'tvKcname'", TextView.class);
    target.etTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'etTimes'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    // tv_menu gets no activity field; it is kept in viewTvMenu only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onViewClick'");
    viewTvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the handler cannot tell where the click came from; here it has one
        // source.
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    FaBuZhuanRangActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKcname = null;
    target.etTimes = null;
    target.etPrice = null;
    target.etDetail = null;

    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
  }
}
