/*
 * Fills SoundSeriesDetailActivity's view fields from the given root and hooks eight clickable
 * views to its single onClick, which must tell them apart by view id. Four clickable views
 * (buy_series, collection, add_series_to_books, tipView) are also stored in target fields. The
 * other four (back, share, share_view, detailed_introduction) are held only in this object's view
 * fields. Each clickable view is remembered here so unbind can take its listener off after it has
 * nulled the target fields.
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

/**
 * In ButterKnife's generated form: binds SoundSeriesDetailActivity's views; routes
 * add_series_to_books, back, buy_series, share, share_view, collection, detailed_introduction,
 * tipView clicks to onClick. Every lookup is required, so a layout missing one of these ids fails
 * at bind time.
 */
public class SoundSeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null marks the bindings as cleared.
   */
  private SoundSeriesDetailActivity target;

  private View view2131296275;

  private View view2131296267;

  private View view2131296280;

  private View view2131296296;

  private View view2131296308;

  private View view2131296287;

  private View view2131296305;

  private View view2131296312;

  /**
   * Binds against the window's decor view, so setContentView must have run before this constructor
   * is called.
   */
  public SoundSeriesDetailActivity_ViewBinding(SoundSeriesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundSeriesDetailActivity_ViewBinding(final SoundSeriesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSeriesThumbBackIv = Utils.findRequiredViewAsType(source, R.id.series_thumb_back, "field 'mSeriesThumbBackIv'", ImageView.class);
    target.mBookRv = Utils.findRequiredViewAsType(source, R.id.book_recycler_view, "field 'mBookRv'", RecyclerView.class);
    // buy_series is both a field and a click target, so one lookup feeds both uses. The
    // description string names both uses for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.buy_series, "field 'mBuySeriesV' and method 'onClick'");
    target.mBuySeriesV = view;
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBuySeriesTv = Utils.findRequiredViewAsType(source, R.id.buy_series_text, "field 'mBuySeriesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollectionIv' and method 'onClick'");
    // castView checks the view already found against ImageView and fails with a message naming
    // mCollectionIv if the layout uses another type. In that case the listener below is never
    // attached.
    target.mCollectionIv = Utils.castView(view, R.id.collection, "field 'mCollectionIv'", ImageView.class);
    view2131296287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_series_to_books, "field 'mAddSeries2BooksIv' and method 'onClick'");
    target.mAddSeries2BooksIv = Utils.castView(view, R.id.add_series_to_books, "field 'mAddSeries2BooksIv'", ImageView.class);
    view2131296275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbarContentLl = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'mToolbarContentLl'", LinearLayout.class);
    // tipView is stored as a plain View, so any widget type at that id passes the lookup.
    view = Utils.findRequiredView(source, R.id.tipView, "field 'tipView' and method 'onClick'");
    target.tipView = view;
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the clickable views have no target field. Only the view fields here keep them,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailed_introduction, "method 'onClick'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundSeriesDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views. Clickable views without a target field
    // are released through the view fields below.
    target.mSeriesThumbBackIv = null;
    target.mBookRv = null;
    target.mBuySeriesV = null;
    target.mBuySeriesTv = null;
    target.mCollectionIv = null;
    target.mAddSeries2BooksIv = null;
    target.mToolbarContentLl = null;
    target.tipView = null;

    // Taking off each anonymous listener matters because each one captures target. Otherwise a
    // view still reaching the listener would keep the activity reachable.
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296287.setOnClickListener(null);
    view2131296287 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
