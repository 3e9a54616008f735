/*
 * Binds the password form: a password box, an eye icon and a confirm label are stored into the
 * activity, and the eye, confirm and action views all forward taps to onClick. unbind() clears the
 * three fields, detaches all three listeners through the references kept here, and throws if it is
 * called again.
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
 * Binds the fields and click handlers of Wszl2Activity; unbind() clears them.
 */
public class Wszl2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second call throws on it.
   */
  private Wszl2Activity target;

  /**
   * Kept so listeners can be removed after the activity's fields are gone; viewTvAction has no
   * field at all.
   */
  private View viewIvEye;
  private View viewTvConfirm;
  private View viewTvAction;

  public Wszl2Activity_ViewBinding(Wszl2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Wszl2Activity_ViewBinding(final Wszl2Activity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // ivEye is both a field and a click source; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The eye, confirm and action views share onClick, which gets the tapped view to tell them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is bound for the action view, so it is looked up untyped.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onClick'");
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Wszl2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.ivEye = null;
    target.tvConfirm = null;

    // Listener removal frees the anonymous class's reference to the activity.
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
