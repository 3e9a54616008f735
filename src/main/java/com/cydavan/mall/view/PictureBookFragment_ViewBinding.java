/*
 * Binds PictureBookFragment's refresh layout, tip view and book list from a root view the caller
 * passes, and sends taps on the tip, search and settings views to the fragment's onClick. The tip
 * view is both a field and a click target, while the other two clicked views are held only by this
 * binding. unbind nulls the three fields, detaches the three listeners and throws if repeated.
 */
package com.cydavan.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds PictureBookFragment's views; routes search_view,
 * settings, tipView clicks to onClick. Every lookup is required, so a layout missing one of these
 * ids fails at bind time.
 */
public class PictureBookFragment_ViewBinding implements Unbinder {
  private PictureBookFragment target;

  private View view2131296267;

  private View view2131296271;

  private View view2131296277;

  public PictureBookFragment_ViewBinding(final PictureBookFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the tipView field and its listener, and the view is stored as a plain
    // View, so no type check runs.
    view = Utils.findRequiredView(source, R.id.tipView, "field 'tipView' and method 'onClick'");
    target.tipView = view;
    view2131296277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBookRv = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'mBookRv'", RecyclerView.class);
    // Lookups run in order, so a missing search_view or settings id fails only after the earlier
    // fields are already set on the fragment.
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
    view2131296271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.tipView = null;
    target.mBookRv = null;

    // Each stored reference is used once more and then nulled, so afterwards the binding holds no
    // views.
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296271.setOnClickListener(null);
    view2131296271 = null;
    view2131296277.setOnClickListener(null);
    view2131296277 = null;
  }
}
