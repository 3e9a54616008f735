/*
 * Binds the rest-tip screen's unlock button to the activity's onClick through a debouncing
 * listener, and detaches it on unbind.
 */
package com.cydavan.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class RestTipActivity_ViewBinding implements Unbinder {
  private RestTipActivity target;

  private View unlockOnClick;

  public RestTipActivity_ViewBinding(RestTipActivity target) {
    // For activities, the window's decor view is used as the root in which the unlock button is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public RestTipActivity_ViewBinding(final RestTipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unlock, "method 'onClick'");
    unlockOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestTipActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    unlockOnClick.setOnClickListener(null);
    unlockOnClick = null;
  }
}
