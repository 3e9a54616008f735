/*
 * Connects ReadBookPrepareActivity's bound fields and its onClick handler to the inflated views.
 * The constructor looks up each view by id under source, casting where the field is typed, and
 * gives the five clickable views a DebouncingOnClickListener that forwards to target.onClick.
 * Those five views are kept in fields so that unbind() can detach their listeners. unbind() clears
 * target first, so a second call throws.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class ReadBookPrepareActivity_ViewBinding implements Unbinder {
  private ReadBookPrepareActivity target;

  private View view7f090862;

  private View view7f09019e;

  private View view7f090284;

  private View view7f0900e6;

  private View view7f09080f;

  public ReadBookPrepareActivity_ViewBinding(ReadBookPrepareActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadBookPrepareActivity_ViewBinding(final ReadBookPrepareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // or method in that error.
    target.mStationBarV = Utils.findRequiredView(source, R.id.station_bar, "field 'mStationBarV'");
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.thumb_view, "field 'mThumbView'", RelativeLayout.class);
    target.mBookThumbIv = Utils.findRequiredViewAsType(source, R.id.book_thumb, "field 'mBookThumbIv'", ImageView.class);
    // A view that is both a field and a click source is looked up once, then cast, stored for
    // unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.start_read, "field 'mStartReadIv' and method 'onClick'");
    target.mStartReadIv = Utils.castView(view, R.id.start_read, "field 'mStartReadIv'", ImageView.class);
    view7f090862 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStartTextTv = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'mStartTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollectionIv' and method 'onClick'");
    target.mCollectionIv = Utils.castView(view, R.id.collection, "field 'mCollectionIv'", ImageView.class);
    view7f09019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'mDownloadIv' and method 'onClick'");
    target.mDownloadIv = Utils.castView(view, R.id.download, "field 'mDownloadIv'", ImageView.class);
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and share_view have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
    view7f09080f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadBookPrepareActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer reference the views after unbinding.
    target.mStationBarV = null;
    target.mThumbView = null;
    target.mBookThumbIv = null;
    target.mStartReadIv = null;
    target.mStartTextTv = null;
    target.mCollectionIv = null;
    target.mDownloadIv = null;

    // Removing each listener drops its reference to the activity, and then the stored view is
    // released.
    view7f090862.setOnClickListener(null);
    view7f090862 = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f09080f.setOnClickListener(null);
    view7f09080f = null;
  }
}
