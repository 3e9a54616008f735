/*
 * Looks up AddressMapActivity's map, search box and two lists in the given root, and makes the
 * locate icon call the no-argument onViewClicked; unbind nulls the fields and detaches that
 * listener.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of AddressMapActivity; unbind() clears them.
 */
public class AddressMapActivity_ViewBinding implements Unbinder {
  private AddressMapActivity target;

  private View viewIvLocal;

  public AddressMapActivity_ViewBinding(AddressMapActivity target) {
    // Uses the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressMapActivity_ViewBinding(final AddressMapActivity target, View source) {
    this.target = target;

    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.rvAddressResult = Utils.findRequiredViewAsType(source, R.id.rv_address_result, "field 'rvAddressResult'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_local has no activity field; it is kept in viewIvLocal only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_local, "method 'onViewClicked'");
    viewIvLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; this binding gives the handler a single source.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressMapActivity target = this.target;
    // Rejects a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.rvAddressResult = null;
    target.etSearch = null;
    target.recyclerView = null;

    viewIvLocal.setOnClickListener(null);
    viewIvLocal = null;
  }
}
