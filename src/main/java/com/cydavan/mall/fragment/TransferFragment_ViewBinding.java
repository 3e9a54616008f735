/*
 * Wires TransferFragment to its layout: two views are stored as fields only, and the search field
 * is both stored and given a debounced listener that calls onViewClicked with it; unbind undoes
 * both in turn.
 */
package com.cydavan.mall.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds TransferFragment's list, its refresh layout and the search field, and sends taps on the
 * search field to onViewClicked. unbind undoes every step.
 */
public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  /**
   * Separate handle on the search field, so unbind can remove the listener after clearing
   * target.etSearch.
   */
  private View etSearchView;

  public TransferFragment_ViewBinding(final TransferFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    // Cast to TextView, so any TextView subclass found under et_search passes the check.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferFragment target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;

    // Once the listener is removed, the search field can no longer call into the fragment after
    // unbind.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
