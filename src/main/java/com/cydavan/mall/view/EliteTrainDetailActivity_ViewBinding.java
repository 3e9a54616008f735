/*
 * Resolves EliteTrainDetailActivity's banner image, age type, month and book lists, series thumb
 * and buy-series views under a root view and stores them on the activity. Six views get a
 * debounced listener that forwards to the same onClick, which must tell them apart itself. Three
 * of those six (banner image, age type, buy series) are also stored as fields. unbind nulls the
 * seven fields, strips the six listeners through the kept references, and throws if called a
 * second time.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds EliteTrainDetailActivity's views; routes back, menu,
 * age_type, buy_series, elite_train_banner_image, trial_reading clicks to onClick. Every lookup is
 * required, so a layout missing one of these ids fails at bind time.
 */
public class EliteTrainDetailActivity_ViewBinding implements Unbinder {
  private EliteTrainDetailActivity target;

  /**
   * Each view field below holds one clicked view until unbind, because its listener refers back to
   * the activity and has to be detached there.
   */
  private View view2131296267;

  private View view2131296288;

  private View view2131296264;

  private View view2131296280;

  private View view2131296301;

  private View view2131296304;

  public EliteTrainDetailActivity_ViewBinding(EliteTrainDetailActivity target) {
    // The single-argument form is for use from the activity itself and searches from the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EliteTrainDetailActivity_ViewBinding(final EliteTrainDetailActivity target, View source) {
    // Set first so that unbind can detect a second call through it.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.elite_train_banner_image, "field 'mBannerIv' and method 'onClick'");
    // castView reuses the view already found for the click binding instead of doing a second
    // lookup, and it fails if the view isn't an ImageView.
    target.mBannerIv = Utils.castView(view, R.id.elite_train_banner_image, "field 'mBannerIv'", ImageView.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_type, "field 'mAgeTypeTv' and method 'onClick'");
    target.mAgeTypeTv = Utils.castView(view, R.id.age_type, "field 'mAgeTypeTv'", TextView.class);
    view2131296264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like buy_series_text below, these three views are fields only and get no listener, so unbind
    // just nulls them.
    target.mMonthRv = Utils.findRequiredViewAsType(source, R.id.month_recycler_view, "field 'mMonthRv'", RecyclerView.class);
    target.mEliteTrainingBookRv = Utils.findRequiredViewAsType(source, R.id.elite_training_book_recycler_view, "field 'mEliteTrainingBookRv'", RecyclerView.class);
    target.mSeriesThumbBackIv = Utils.findRequiredViewAsType(source, R.id.series_thumb_back, "field 'mSeriesThumbBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buy_series, "field 'mBuySeriesV' and method 'onClick'");
    // Stored as a plain View, so no type check applies to this field.
    target.mBuySeriesV = view;
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBuySeriesTv = Utils.findRequiredViewAsType(source, R.id.buy_series_text, "field 'mBuySeriesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onClick'");
    view2131296288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trial_reading, "method 'onClick'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EliteTrainDetailActivity target = this.target;
    // A second unbind call finds target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerIv = null;
    target.mAgeTypeTv = null;
    target.mMonthRv = null;
    target.mEliteTrainingBookRv = null;
    target.mSeriesThumbBackIv = null;
    target.mBuySeriesV = null;
    target.mBuySeriesTv = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, so these views
    // no longer keep it reachable.
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
