/*
 * Connects PictureSeriesDetailActivity to its layout: the constructor finds eight clickable views
 * in source, routes each one's taps to the activity's single onClick through a debouncing
 * listener, and also stores tipView, mCollectionIv, mBuySeriesV and mAddSeries2BooksIv in activity
 * fields. Four more views (toolbar content, thumbnail background, book list, buy text) are only
 * stored as fields. unbind clears every field, then detaches and drops each listener it kept.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class PictureSeriesDetailActivity_ViewBinding implements Unbinder {
  private PictureSeriesDetailActivity target;

  private View view7f0908c2;

  private View view7f09019e;

  private View view7f09013d;

  private View view7f09005a;

  private View view7f0900e6;

  private View view7f09026c;

  private View view7f09080f;

  private View view7f090807;

  public PictureSeriesDetailActivity_ViewBinding(PictureSeriesDetailActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public PictureSeriesDetailActivity_ViewBinding(final PictureSeriesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves as both a field and a click source, so one view reference is stored in
    // both places.
    view = Utils.findRequiredView(source, R.id.tipView, "field 'tipView' and method 'onClick'");
    target.tipView = view;
    view7f0908c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these lookups throws if the view is missing or has the wrong type.
    target.mToolbarContentLl = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'mToolbarContentLl'", LinearLayout.class);
    target.mSeriesThumbBackIv = Utils.findRequiredViewAsType(source, R.id.series_thumb_back, "field 'mSeriesThumbBackIv'", ImageView.class);
    target.mBookRv = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'mBookRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollectionIv' and method 'onClick'");
    // castView checks that the view already found is an ImageView before it is stored.
    target.mCollectionIv = Utils.castView(view, R.id.collection, "field 'mCollectionIv'", ImageView.class);
    view7f09019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View because the activity field needs no narrower type.
    view = Utils.findRequiredView(source, R.id.buy_series, "field 'mBuySeriesV' and method 'onClick'");
    target.mBuySeriesV = view;
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBuySeriesTv = Utils.findRequiredViewAsType(source, R.id.buy_series_text, "field 'mBuySeriesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_series_to_books, "field 'mAddSeries2BooksIv' and method 'onClick'");
    target.mAddSeries2BooksIv = Utils.castView(view, R.id.add_series_to_books, "field 'mAddSeries2BooksIv'", ImageView.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, detailed introduction and both share views only get click handling, with no activity
    // field; onClick tells them apart by view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailed_introduction, "method 'onClick'");
    view7f09026c = view;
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
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view7f090807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSeriesDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that was set so the activity stops holding views after unbinding.
    target.tipView = null;
    target.mToolbarContentLl = null;
    target.mSeriesThumbBackIv = null;
    target.mBookRv = null;
    target.mCollectionIv = null;
    target.mBuySeriesV = null;
    target.mBuySeriesTv = null;
    target.mAddSeries2BooksIv = null;

    // Detaches each listener before dropping the view reference, so later taps no longer reach the
    // activity.
    view7f0908c2.setOnClickListener(null);
    view7f0908c2 = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f09080f.setOnClickListener(null);
    view7f09080f = null;
    view7f090807.setOnClickListener(null);
    view7f090807 = null;
  }
}
