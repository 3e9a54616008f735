/*
 * Fills ClassReadingFragment's refresh layout, spinner and reading list fields from a source view,
 * with no click bindings, so unbind only has fields to clear. Each lookup checks the view's type,
 * and a wrong type or a missing id fails during construction.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds ClassReadingFragment's views. Every lookup is required,
 * so a layout missing one of these ids fails at bind time.
 */
public class ClassReadingFragment_ViewBinding implements Unbinder {
  private ClassReadingFragment target;

  public ClassReadingFragment_ViewBinding(ClassReadingFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    // This field is bound to the general recycler_view id.
    target.mRecentlyReadRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecentlyReadRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassReadingFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind all three fragment fields are null, so code that can run after the view is gone
    // must check them first.
    target.mRefreshLayout = null;
    target.mSpinner = null;
    target.mRecentlyReadRv = null;
  }
}
