/*
 * Wires ChooseRoleActivity's back, student and teacher views to its onClick, which branches on the
 * view id. No view is stored on the activity itself; each clicked view is kept here only so that
 * unbind can remove its listener. unbind may run once.
 */
package com.cydavan.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: routes back, student, teacher clicks to onClick. Every lookup
 * is required, so a layout missing one of these ids fails at bind time.
 */
public class ChooseRoleActivity_ViewBinding implements Unbinder {
  private ChooseRoleActivity target;

  /**
   * The three fields hold back, student and teacher, in that order.
   */
  private View view2131296260;

  private View view2131296270;

  private View view2131296277;

  public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target) {
    // Searches the activity's window decor view, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseRoleActivity_ViewBinding(final ChooseRoleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing matters here: every branch of onClick opens a screen and finishes the activity,
    // and a quick double tap would otherwise reach it twice.
    view = Utils.findRequiredView(source, R.id.student, "method 'onClick'");
    view2131296270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher, "method 'onClick'");
    view2131296277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseRoleActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296270.setOnClickListener(null);
    view2131296270 = null;
    view2131296277.setOnClickListener(null);
    view2131296277 = null;
  }
}
