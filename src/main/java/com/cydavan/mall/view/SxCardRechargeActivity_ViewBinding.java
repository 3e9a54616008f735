/*
 * Binds SxCardRechargeActivity's two balance text views and record list into its fields and sends
 * clicks on back and recharge to its onClick. Those two views are also kept here so unbind can
 * take their listeners off. unbind nulls the target first, which makes a repeated call throw.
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
 * In ButterKnife's generated form: binds SxCardRechargeActivity's views; routes back, recharge
 * clicks to onClick. Every lookup is required, so a layout missing one of these ids fails at bind
 * time.
 */
public class SxCardRechargeActivity_ViewBinding implements Unbinder {
  private SxCardRechargeActivity target;

  private View view2131296260;

  private View view2131296271;

  public SxCardRechargeActivity_ViewBinding(SxCardRechargeActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SxCardRechargeActivity_ViewBinding(final SxCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    // These ids must match the activity's @BindView annotations, since each lookup here fills one
    // of those fields.
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
    target.mVCardBalanceTv = Utils.findRequiredViewAsType(source, R.id.v_card_balance, "field 'mVCardBalanceTv'", TextView.class);
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.record_recycler_view, "field 'mRecordRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept only to take the listener off in unbind, because the activity has no field for the back
    // view.
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    // The recharge view likewise has no target field. The activity's onClick opens the recharge
    // dialog from this click.
    view2131296271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SxCardRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw at the check above.
    this.target = null;

    target.mBalanceTv = null;
    target.mVCardBalanceTv = null;
    target.mRecordRv = null;

    // Taking the listeners off releases the anonymous listeners, each of which holds target.
    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296271.setOnClickListener(null);
    view2131296271 = null;
  }
}
