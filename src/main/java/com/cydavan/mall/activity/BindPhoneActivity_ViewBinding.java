/*
 * Binds BindPhoneActivity's eleven views in layout order and routes clicks on four of them (the
 * SMS-code text, both eye icons and the confirm text) to one handler, onViewClick. The handler
 * receives the clicked view so it can tell them apart. Each clickable view is found once, cast
 * into its activity field and also kept here. unbind can then detach its listener after nulling
 * all eleven fields.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of BindPhoneActivity; unbind() clears them.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked so that a second unbind throws.
   */
  private BindPhoneActivity target;

  /**
   * Kept apart from the activity fields, which unbind nulls before it reaches these.
   */
  private View viewTvGetSmsCode;
  private View viewIvEye1;
  private View viewIvEye2;
  private View viewTvConfirm;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Binds against the decor view, so call it only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with its description when the id is
    // absent, so a layout missing any of these ids fails at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClick'");
    // castView checks that the found view is a TextView and throws on a mismatch instead of
    // leaving a wrongly typed field.
    target.tvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
    viewTvGetSmsCode = view;
    // All four listeners share this handler; p0 is the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.ivPwd1 = Utils.findRequiredViewAsType(source, R.id.iv_pwd1, "field 'ivPwd1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onViewClick'");
    // Both eye icons bind the same way, so the handler must branch on p0's id to know which one
    // was pressed.
    target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
    viewIvEye1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    target.ivPwd2 = Utils.findRequiredViewAsType(source, R.id.iv_pwd2, "field 'ivPwd2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onViewClick'");
    target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
    viewIvEye2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivYzm = Utils.findRequiredViewAsType(source, R.id.iv_yzm, "field 'ivYzm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is nulled before the fields are cleared, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetSmsCode = null;
    target.etCode = null;
    target.etNewPwd = null;
    target.ivPwd1 = null;
    target.ivEye1 = null;
    target.etConfirmPwd = null;
    target.ivPwd2 = null;
    target.ivEye2 = null;
    target.ivYzm = null;
    target.tvConfirm = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewTvGetSmsCode.setOnClickListener(null);
    viewTvGetSmsCode = null;
    viewIvEye1.setOnClickListener(null);
    viewIvEye1 = null;
    viewIvEye2.setOnClickListener(null);
    viewIvEye2 = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
