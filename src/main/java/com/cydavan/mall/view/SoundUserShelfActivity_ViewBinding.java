/*
 * Wires SoundUserShelfActivity's annotated fields and its onClick handler to views in the
 * activity's layout. The one-argument constructor uses the window's decor view as the root. Each
 * lookup then searches under that root, and ButterKnife throws if a required view is missing. The
 * back, play-all-download and play-all-series views each get a DebouncingOnClickListener, which
 * drops a click that follows another too closely and forwards the rest to target.onClick.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class SoundUserShelfActivity_ViewBinding implements Unbinder {
  private SoundUserShelfActivity target;

  /**
   * These listener views are kept so that unbind can detach their listeners.
   */
  private View view1134;

  private View view19d4;

  private View view19d5;

  public SoundUserShelfActivity_ViewBinding(SoundUserShelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundUserShelfActivity_ViewBinding(final SoundUserShelfActivity target, View source) {
    this.target = target;

    View view;
    target.mShelfSubscribeRv = Utils.findRequiredViewAsType(source, R.id.shelf_subscribe_recycler_view, "field 'mShelfSubscribeRv'", RecyclerView.class);
    target.mShelfCollectionRv = Utils.findRequiredViewAsType(source, R.id.shelf_collection_recycler_view, "field 'mShelfCollectionRv'", RecyclerView.class);
    target.mShelfDownloadRv = Utils.findRequiredViewAsType(source, R.id.shelf_download_recycler_view, "field 'mShelfDownloadRv'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTv'", TextView.class);
    target.mBooksV = Utils.findRequiredView(source, R.id.books_view, "field 'mBooksV'");
    target.mBooksRv = Utils.findRequiredViewAsType(source, R.id.books_recycler_view, "field 'mBooksRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view1134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_all_download, "method 'onClick'");
    view19d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_all_series, "method 'onClick'");
    view19d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundUserShelfActivity target = this.target;
    // A binding can be unbound only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mShelfSubscribeRv = null;
    target.mShelfCollectionRv = null;
    target.mShelfDownloadRv = null;
    target.mTitleTv = null;
    target.mBooksV = null;
    target.mBooksRv = null;

    view1134.setOnClickListener(null);
    view1134 = null;
    view19d4.setOnClickListener(null);
    view19d4 = null;
    view19d5.setOnClickListener(null);
    view19d5 = null;
  }
}
