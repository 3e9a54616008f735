/*
 * Binds EliteDescActivity's title, image list and buy-series views, and sends clicks from back,
 * share, buy_series and trial_reading to one onClick. buy_series is the only view that is both
 * kept on the activity and clickable, so it is stored twice: as mBuySeriesV and in this binding's
 * own field. unbind nulls the four activity fields and then removes the four listeners.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds EliteDescActivity's views; routes back, share,
 * buy_series, trial_reading clicks to onClick. Every lookup is required, so a layout missing one
 * of these ids fails at bind time.
 */
public class EliteDescActivity_ViewBinding implements Unbinder {
  private EliteDescActivity target;

  /**
   * The click sources are declared as back, share, buy_series, trial_reading, but the constructor
   * binds buy_series first, so declaration order and binding order differ.
   */
  private View view2131296260;

  private View view2131296275;

  private View view2131296273;

  private View view2131296290;

  public EliteDescActivity_ViewBinding(EliteDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EliteDescActivity_ViewBinding(final EliteDescActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextTv'", TextView.class);
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'mImageRv'", RecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // buy_series.
    view = Utils.findRequiredView(source, R.id.buy_series, "field 'mBuySeriesV' and method 'onClick'");
    // mBuySeriesV is kept as a plain View with no cast, unlike the typed lookups around it.
    target.mBuySeriesV = view;
    view2131296273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button's label is bound on its own and gets no click listener here.
    target.mBuySeriesTv = Utils.findRequiredViewAsType(source, R.id.buy_series_text, "field 'mBuySeriesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131296275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trial_reading, "method 'onClick'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EliteDescActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextTv = null;
    target.mImageRv = null;
    // mBuySeriesV is nulled on the activity, yet its listener is still removed below through this
    // binding's own reference, which is why the view was stored twice.
    target.mBuySeriesV = null;
    target.mBuySeriesTv = null;

    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
    view2131296273.setOnClickListener(null);
    view2131296273 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
