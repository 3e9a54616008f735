/*
 * Binds the code field into the activity and sends clicks on the confirm view to onViewClick. It
 * keeps a reference to that view so unbind can remove the listener. The one-argument constructor
 * looks views up under the window decor view. unbind clears the field and the listener, and throws
 * if it is called a second time.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class VKaJiHuoActivity_ViewBinding implements Unbinder {
  private VKaJiHuoActivity target;

  private View tvSure;

  public VKaJiHuoActivity_ViewBinding(VKaJiHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VKaJiHuoActivity_ViewBinding(final VKaJiHuoActivity target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
    tvSure = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    VKaJiHuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;

    // Removing the listener drops the click listener's reference to the activity after unbind.
    tvSure.setOnClickListener(null);
    tvSure = null;
  }
}
