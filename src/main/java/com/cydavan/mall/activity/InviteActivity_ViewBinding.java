/*
 * Binds the invite screen's four counters and the record list into `InviteActivity`, and routes
 * clicks on three views to `onViewClicked`. Views that have a click listener are also kept in
 * fields here so `unbind` can detach them. `unbind` clears the activity's fields and those
 * listeners, and it may run only once.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * These three fields hold the click-target views only so that `unbind` can remove their
   * listeners; the activity has no fields for them.
   */
  private View rlDetailView;

  private View linGongxianView;

  private View ivInviteView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the decor view as the root, so every ID is searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent or has another view type, so a mismatched
    // layout fails when the screen opens.
    target.tvYqma = Utils.findRequiredViewAsType(source, R.id.tv_yqma, "field 'tvYqma'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tvJingyan'", TextView.class);
    target.tvHonebao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHonebao'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // `rl_detail` and `lin_gongxian` are bound as click targets only, and the activity's handler
    // does nothing for either ID.
    view = Utils.findRequiredView(source, R.id.rl_detail, "method 'onViewClicked'");
    rlDetailView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gongxian, "method 'onViewClicked'");
    linGongxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share button goes through the same handler, which opens the share sheet for this ID
    // only.
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onViewClicked'");
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Clearing `target` first makes any later call fail with this exception instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYqma = null;
    target.tvPerson = null;
    target.tvJingyan = null;
    target.tvHonebao = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    rlDetailView.setOnClickListener(null);
    rlDetailView = null;
    linGongxianView.setOnClickListener(null);
    linGongxianView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
  }
}
