/*
 * Binds HomeFragment's text view and sends taps on the coupon, large and reset views to the
 * fragment's onClick through debounced listeners. Unlike the activity bindings, it has only the
 * two-argument constructor, so the caller supplies the fragment's inflated root view. unbind
 * clears textView, removes the three listeners and may run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds HomeFragment's views; routes coupon, large, reset clicks
 * to onClick. Every lookup is required, so a layout missing one of these ids fails at bind time.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three views carry listeners but aren't fields on the fragment, so these references are
   * the only way unbind reaches them.
   */
  private View view2131296262;

  private View view2131296268;

  private View view2131296275;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing text id, or a view there that isn't a TextView, fails here before any listener is
    // set.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon, "method 'onClick'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large, "method 'onClick'");
    view2131296268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    view2131296275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131296268.setOnClickListener(null);
    view2131296268 = null;
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
  }
}
