/*
 * Wires AboutActivity's views. The constructor looks up four view fields and attaches click
 * listeners to three views, each forwarding the clicked view to onViewClicked; unbind reverses
 * both steps. The clickable views are also kept here, because two of them have no field on the
 * activity and unbind must reach them to detach their listeners.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of AboutActivity; unbind() clears them.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private AboutActivity target;

  private View viewLlCheckVersion;
  private View viewTvYszc;
  private View viewTvFwxy;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", RelativeLayout.class);
    // One lookup serves both the field and the listener; the description string names both in the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion' and method 'onViewClicked'");
    target.llCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'llCheckVersion'", RelativeLayout.class);
    viewLlCheckVersion = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_yszc and tv_fwxy are only wired to the handler, not stored on the activity, so
    // onViewClicked must tell all three apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onViewClicked'");
    viewTvYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwxy, "method 'onViewClicked'");
    viewTvFwxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.llComment = null;
    target.llCheckVersion = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewLlCheckVersion.setOnClickListener(null);
    viewLlCheckVersion = null;
    viewTvYszc.setOnClickListener(null);
    viewTvYszc = null;
    viewTvFwxy.setOnClickListener(null);
    viewTvFwxy = null;
  }
}
