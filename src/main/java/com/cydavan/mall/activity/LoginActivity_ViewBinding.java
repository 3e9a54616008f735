/*
 * Connects LoginActivity's view fields and click handling to an inflated layout, and undoes that
 * on unbind. The constructor looks up each id under the source view, casts it to the field's type
 * and assigns it to the activity. Ten clickable views also get a listener that forwards to
 * onViewClicked. Those ten views are kept in their own fields so unbind can detach the listeners
 * after clearing the activity's view fields, and unbind may run only once per instance.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Click views kept only for unbind. tv_action, tv_protocol and tv_privacy are held here even
   * though the activity has no field for them.
   */
  private View rlMimaClick;
  private View rlDxClick;
  private View tvGetSmsCodeClick;
  private View tvLoginClick;
  private View ivEyeClick;
  private View ivQqLoginClick;
  private View ivWxLoginClick;
  private View tvActionClick;
  private View tvProtocolClick;
  private View tvPrivacyClick;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type. A layout change that drops or retypes a view therefore
    // fails here, at bind time.
    target.tvMima = Utils.findRequiredViewAsType(source, R.id.tv_mima, "field 'tvMima'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_mima, "field 'rlMima' and method 'onViewClicked'");
    target.rlMima = Utils.castView(view, R.id.rl_mima, "field 'rlMima'", RelativeLayout.class);
    rlMimaClick = view;
    // DebouncingOnClickListener ignores a further click until the previous one has been handled on
    // the main thread, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDx = Utils.findRequiredViewAsType(source, R.id.tv_dx, "field 'tvDx'", TextView.class);
    target.loginUserTeleTv = Utils.findRequiredViewAsType(source, R.id.login_user_tele_tv, "field 'loginUserTeleTv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_dx, "field 'rlDx' and method 'onViewClicked'");
    target.rlDx = Utils.castView(view, R.id.rl_dx, "field 'rlDx'", RelativeLayout.class);
    rlDxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginUserLayout = Utils.findRequiredViewAsType(source, R.id.login_user_layout, "field 'loginUserLayout'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClicked'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
    tvGetSmsCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    ivQqLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onViewClicked'");
    target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    ivWxLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckLogin = Utils.findRequiredViewAsType(source, R.id.ck_login, "field 'ckLogin'", CheckBox.class);
    target.rlOtherLogin = Utils.findRequiredViewAsType(source, R.id.rl_other_login, "field 'rlOtherLogin'", RelativeLayout.class);
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    // tv_action is bound only for the click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    tvActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a repeated call
    // throws instead of running twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no references to the views of the torn-down
    // layout.
    target.tvMima = null;
    target.tvLine = null;
    target.rlMima = null;
    target.tvDx = null;
    target.loginUserTeleTv = null;
    target.rlDx = null;
    target.loginUserLayout = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetSmsCode = null;
    target.tvLogin = null;
    target.ivEye = null;
    target.ivQqLogin = null;
    target.ivWxLogin = null;
    target.ckLogin = null;
    target.rlOtherLogin = null;
    target.llOtherLogin = null;

    // Each listener captures the activity, so it is detached from its view before the view
    // reference is dropped.
    rlMimaClick.setOnClickListener(null);
    rlMimaClick = null;
    rlDxClick.setOnClickListener(null);
    rlDxClick = null;
    tvGetSmsCodeClick.setOnClickListener(null);
    tvGetSmsCodeClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    ivEyeClick.setOnClickListener(null);
    ivEyeClick = null;
    ivQqLoginClick.setOnClickListener(null);
    ivQqLoginClick = null;
    ivWxLoginClick.setOnClickListener(null);
    ivWxLoginClick = null;
    tvActionClick.setOnClickListener(null);
    tvActionClick = null;
    tvProtocolClick.setOnClickListener(null);
    tvProtocolClick = null;
    tvPrivacyClick.setOnClickListener(null);
    tvPrivacyClick = null;
  }
}
