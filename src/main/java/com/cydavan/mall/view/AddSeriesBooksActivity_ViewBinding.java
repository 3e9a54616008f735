/*
 * Connects AddSeriesBooksActivity's recycler field and its click handler to views in the layout.
 * The constructor looks up the recycler view and the back, create_class and confirm buttons in
 * source. Each button routes debounced clicks to target.onClick, which branches on the view id.
 * unbind detaches those listeners and clears the fields, and it may run only once.
 */
package com.cydavan.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class AddSeriesBooksActivity_ViewBinding implements Unbinder {
  private AddSeriesBooksActivity target;

  private View view7f0900e6;

  private View view7f090242;

  private View view7f090211;

  public AddSeriesBooksActivity_ViewBinding(AddSeriesBooksActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddSeriesBooksActivity_ViewBinding(final AddSeriesBooksActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or is not a RecyclerView; the quoted text names the field in
    // that error.
    target.mBooksRv = Utils.findRequiredViewAsType(source, R.id.books_recycler_view, "field 'mBooksRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can remove this button's listener later.
    view7f0900e6 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so one tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_class, "method 'onClick'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSeriesBooksActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBooksRv = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
