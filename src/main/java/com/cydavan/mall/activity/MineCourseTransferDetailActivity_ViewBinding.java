/*
 * Binds MineCourseTransferDetailActivity's refresh wrapper, list and bottom bar, and sends clicks
 * on the left and right text views to onClick with the clicked view; unbind clears the three
 * fields and removes both listeners.
 */
package com.cydavan.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of MineCourseTransferDetailActivity; unbind() clears them.
 */
public class MineCourseTransferDetailActivity_ViewBinding implements Unbinder {
  private MineCourseTransferDetailActivity target;

  /**
   * tv_left and tv_right are not activity fields; these references exist so unbind can reach them.
   */
  private View viewTvLeft;
  private View viewTvRight;

  public MineCourseTransferDetailActivity_ViewBinding(MineCourseTransferDetailActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MineCourseTransferDetailActivity_ViewBinding(final MineCourseTransferDetailActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // llBottom is taken as a plain View with no type check, so any view type with this id is
    // accepted.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    // Both listeners call the same onClick, which must branch on p0's id.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCourseTransferDetailActivity target = this.target;
    // Rejects a second call, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.llBottom = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
