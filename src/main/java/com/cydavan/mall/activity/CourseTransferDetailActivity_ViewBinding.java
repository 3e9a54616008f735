/*
 * Binds CourseTransferDetailActivity's list and its pull-to-refresh wrapper to fields, and sends
 * clicks on the left and right text views to onViewClick along with the clicked view; unbind
 * clears the fields and removes both listeners.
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
 * Binds the fields and click handlers of CourseTransferDetailActivity; unbind() clears them.
 */
public class CourseTransferDetailActivity_ViewBinding implements Unbinder {
  private CourseTransferDetailActivity target;

  /**
   * tv_left and tv_right have no activity fields; these references exist only so unbind can reach
   * them.
   */
  private View viewTvLeft;
  private View viewTvRight;

  public CourseTransferDetailActivity_ViewBinding(CourseTransferDetailActivity target) {
    // Relies on the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CourseTransferDetailActivity_ViewBinding(final CourseTransferDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Both text views share one handler, which must tell them apart by p0.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClick'");
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseTransferDetailActivity target = this.target;
    // A second call throws, because the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners releases the activity captured by the anonymous classes.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
