/*
 * Connects SettingsActivity's annotated fields and click handler to views in the inflated layout,
 * and disconnects them again. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it on the activity. It then wires the back view to the activity's
 * onClick through a debouncing listener. unbind clears those fields and the listener, and it can
 * succeed only once.
 */
package com.cydavan.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.widget.SwitchView;
import com.cydavan.mall.widget.rangeseekbar.RangeSeekBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Kept so unbind can detach the click listener installed on the back view.
   */
  private View view7f0900e6;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The one-argument form searches the activity window's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mFamilyVerifySv = Utils.findRequiredViewAsType(source, R.id.family_verify, "field 'mFamilyVerifySv'", SwitchView.class);
    target.mBlowUpSv = Utils.findRequiredViewAsType(source, R.id.blow_up, "field 'mBlowUpSv'", SwitchView.class);
    target.mForbiddenTimeSv = Utils.findRequiredViewAsType(source, R.id.forbidden_time_switch_view, "field 'mForbiddenTimeSv'", SwitchView.class);
    target.mRestAbleSv = Utils.findRequiredViewAsType(source, R.id.rest_able, "field 'mRestAbleSv'", SwitchView.class);
    target.mUseTimeSb = Utils.findRequiredViewAsType(source, R.id.use_time_seekbar, "field 'mUseTimeSb'", RangeSeekBar.class);
    target.mRestTimeSb = Utils.findRequiredViewAsType(source, R.id.rest_time_seekbar, "field 'mRestTimeSb'", RangeSeekBar.class);
    target.mForbiddenTimeSb = Utils.findRequiredViewAsType(source, R.id.forbidden_time_seekbar, "field 'mForbiddenTimeSb'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because target has already been nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamilyVerifySv = null;
    target.mBlowUpSv = null;
    target.mForbiddenTimeSv = null;
    target.mRestAbleSv = null;
    target.mUseTimeSb = null;
    target.mRestTimeSb = null;
    target.mForbiddenTimeSb = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
