/*
 * Binds SearchResultActivity's views into its fields and routes clicks on five views to its
 * onViewClicked. Construction finds every view under a root and installs debounced listeners. The
 * five clickable views are kept here only so unbind can detach them. unbind clears both the
 * activity fields and the listeners and may run once; a second call throws.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so it doubles as the "already unbound"
   * flag.
   */
  private SearchResultActivity target;
  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this view.
   */
  private View viewTvMap;
  private View viewLin1;
  private View viewLin2;
  private View viewLin3;
  private View viewLin4;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Using the window's decor view as the root lets every id in the whole content tree be found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is missing from the layout, so a layout
    // change surfaces at bind time rather than as a later null.
    target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCagetory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCagetory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
    this.viewTvMap = view;
    // The debouncing listener drops repeat taps in quick succession. All five listeners call the
    // same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin1, "method 'onViewClicked'");
    this.viewLin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onViewClicked'");
    this.viewLin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'onViewClicked'");
    this.viewLin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'onViewClicked'");
    this.viewLin4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grayLayout = null;
    target.tvAddress = null;
    target.tvSort = null;
    target.etSearch = null;
    target.tvCagetory = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps it reachable.
    viewTvMap.setOnClickListener(null);
    viewTvMap = null;
    viewLin1.setOnClickListener(null);
    viewLin1 = null;
    viewLin2.setOnClickListener(null);
    viewLin2 = null;
    viewLin3.setOnClickListener(null);
    viewLin3 = null;
    viewLin4.setOnClickListener(null);
    viewLin4 = null;
  }
}
