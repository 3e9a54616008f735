/*
 * Connects ChildSettingActivity to its layout. The constructor fills the avatar list field and
 * puts a debounced click listener on the back view, which forwards to the activity's onClick.
 * unbind later nulls that field and removes the listener, and it may be called only once.
 */
package com.cydavan.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds ChildSettingActivity's views; routes back clicks to
 * onClick. Every lookup is required, so a layout missing one of these ids fails at bind time.
 */
public class ChildSettingActivity_ViewBinding implements Unbinder {
  private ChildSettingActivity target;

  private View view2131296260;

  /**
   * Looks views up in the activity's whole window decor view, so the content view must already be
   * set or the required lookups fail.
   */
  public ChildSettingActivity_ViewBinding(ChildSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildSettingActivity_ViewBinding(final ChildSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarRv = Utils.findRequiredViewAsType(source, R.id.avatar_recycler_view, "field 'mAvatarRv'", RecyclerView.class);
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
    ChildSettingActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarRv = null;

    // The listener is removed before the reference is dropped, so later taps on back no longer
    // reach the activity.
    view2131296260.setOnClickListener(null);
    view2131296260 = null;
  }
}
