/*
 * Wires PingLunHuiFuFragment's single list field to the view with id recyclerView under source.
 */
package com.cydavan.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds PingLunHuiFuFragment's list. unbind clears it again.
 */
public class PingLunHuiFuFragment_ViewBinding implements Unbinder {
  private PingLunHuiFuFragment target;

  public PingLunHuiFuFragment_ViewBinding(PingLunHuiFuFragment target, View source) {
    this.target = target;

    // This layout uses the id recyclerView, not recycler_view as the other fragments here do; a
    // layout with only the other id fails here with IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PingLunHuiFuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
