/*
 * Binds the store map screen: a search box, a list, a map view and a pull-to-refresh container are
 * stored into the activity, and taps on the iv_dw view call onViewClicked. unbind() clears the
 * four fields, then detaches the listener through the reference kept here, and throws if it is
 * called twice.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of StoreMapActivity; unbind() clears them.
 */
public class StoreMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which makes a repeat call throw.
   */
  private StoreMapActivity target;

  /**
   * The iv_dw view has no activity field, so this is the only handle unbind() has to detach its
   * listener.
   */
  private View viewIvDw;

  public StoreMapActivity_ViewBinding(StoreMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreMapActivity_ViewBinding(final StoreMapActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This layout uses the id recyclerView, not recycler_view as the other screens do, so renaming
    // it in the layout breaks this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dw, "method 'onViewClicked'");
    viewIvDw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the tapped view is dropped; binding a second view to
        // the same method would leave the activity unable to tell the two apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.map = null;
    target.swipeRefreshLayout = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewIvDw.setOnClickListener(null);
    viewIvDw = null;
  }
}
