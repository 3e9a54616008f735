/*
 * Looks up EliteTrainActivity's banner and plan list under a root view and stores them on the
 * activity. It also sends taps on the back view to the activity's onClick. The constructor does
 * every lookup; unbind later clears the stored views and removes the listener, and it may run only
 * once.
 */
package com.cydavan.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.widget.banner.bgabanner.BGABanner;

/**
 * In ButterKnife's generated form: binds EliteTrainActivity's views; routes back clicks to
 * onClick. Every lookup is required, so a layout missing one of these ids fails at bind time.
 */
public class EliteTrainActivity_ViewBinding implements Unbinder {
  private EliteTrainActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view, since the anonymous listener
   * holds target.
   */
  private View view2131296260;

  public EliteTrainActivity_ViewBinding(EliteTrainActivity target) {
    // The window's decor view is the lookup root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EliteTrainActivity_ViewBinding(final EliteTrainActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.elite_train_banner, "field 'mBanner'", BGABanner.class);
    target.mPlanRv = Utils.findRequiredViewAsType(source, R.id.elite_train_plan_recycler_view, "field 'mPlanRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EliteTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mPlanRv = null;

    view2131296260.setOnClickListener(null);
    view2131296260 = null;
  }
}
