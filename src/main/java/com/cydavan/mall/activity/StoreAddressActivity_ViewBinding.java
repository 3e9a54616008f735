/*
 * Finds the map view in the given root and stores it in the activity; unbind() sets it back to
 * null and throws on a second call. With no click bindings, this class keeps no view references of
 * its own.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cydavan.mall.R;

/**
 * Binds the fields of StoreAddressActivity; unbind() clears them.
 */
public class StoreAddressActivity_ViewBinding implements Unbinder {
  private StoreAddressActivity target;

  public StoreAddressActivity_ViewBinding(StoreAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreAddressActivity_ViewBinding(StoreAddressActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    StoreAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
