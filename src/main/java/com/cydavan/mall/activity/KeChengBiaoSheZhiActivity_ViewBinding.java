/*
 * Binds KeChengBiaoSheZhiActivity's reminder row on top of the base recycler activity's bindings.
 * The superclass constructor binds the inherited views, then tvWakeUp is looked up and the row's
 * debounced click is routed to onViewClick. unbind clears this class's field and listener before
 * calling the superclass, and throws if called twice.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseRecyclerViewActivity_ViewBinding;

public class KeChengBiaoSheZhiActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private KeChengBiaoSheZhiActivity target;

  private View viewRlWakeUp;

  public KeChengBiaoSheZhiActivity_ViewBinding(KeChengBiaoSheZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeChengBiaoSheZhiActivity_ViewBinding(final KeChengBiaoSheZhiActivity target, View source) {
    // Runs first, so the inherited bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tvWakeUp = Utils.findRequiredViewAsType(source, R.id.tv_wake_up, "field 'tvWakeUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wake_up, "method 'onViewClick'");
    viewRlWakeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KeChengBiaoSheZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWakeUp = null;

    viewRlWakeUp.setOnClickListener(null);
    viewRlWakeUp = null;

    super.unbind();
  }
}
