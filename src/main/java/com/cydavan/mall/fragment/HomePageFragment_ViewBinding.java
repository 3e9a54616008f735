/*
 * Connects HomePageFragment to its view tree: the constructor looks up seven views under source,
 * stores them in the fragment, and for three of them also installs a debounced listener that
 * forwards the tapped view to onViewClick; unbind nulls the fields and removes the listeners.
 */
package com.cydavan.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds HomePageFragment's list, its refresh layout and the top bar, and sends taps on the
 * address, the search field and the add icon to onViewClick. unbind undoes every step.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * The three tappable views are kept here as well as in the fragment, so unbind can still detach
   * their listeners after the fragment's fields are nulled.
   */
  private View tvAddressView;

  private View tvSearchView;

  private View ivAddView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the listener; the quoted text names both uses, so a
    // missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    // castView checks that the found view really is a TextView and throws IllegalStateException
    // otherwise.
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then listeners; the listener views are held in this object's own
    // fields, so the order between the two groups does not matter.
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvSearch = null;
    target.tvAddress = null;
    target.iv = null;
    target.vv = null;
    target.ivAdd = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
