/*
 * Connects PictureUserShelfActivity's annotated fields to views found by id, either in the
 * activity's decor view or in a given root. Clicks on the back view are routed to the activity's
 * onClick through a debouncing listener. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.cydavan.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class PictureUserShelfActivity_ViewBinding implements Unbinder {
  private PictureUserShelfActivity target;

  private View view7f0900e6;

  public PictureUserShelfActivity_ViewBinding(PictureUserShelfActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PictureUserShelfActivity_ViewBinding(final PictureUserShelfActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field.
    target.mShelfSubscribeRv = Utils.findRequiredViewAsType(source, R.id.shelf_subscribe_recycler_view, "field 'mShelfSubscribeRv'", RecyclerView.class);
    target.mShelfCollectionRv = Utils.findRequiredViewAsType(source, R.id.shelf_collection_recycler_view, "field 'mShelfCollectionRv'", RecyclerView.class);
    target.mShelfDownloadRv = Utils.findRequiredViewAsType(source, R.id.shelf_download_recycler_view, "field 'mShelfDownloadRv'", RecyclerView.class);
    target.mBooksV = Utils.findRequiredView(source, R.id.books_view, "field 'mBooksV'");
    target.mBooksRv = Utils.findRequiredViewAsType(source, R.id.books_recycler_view, "field 'mBooksRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can detach the click listener later.
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureUserShelfActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShelfSubscribeRv = null;
    target.mShelfCollectionRv = null;
    target.mShelfDownloadRv = null;
    target.mBooksV = null;
    target.mBooksRv = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
