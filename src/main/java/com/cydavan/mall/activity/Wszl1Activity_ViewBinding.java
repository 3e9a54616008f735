/*
 * Binds the profile form: a name box, two radio buttons, their group, a birth label and a confirm
 * label are stored into the activity, and the birth, confirm and action views all forward taps to
 * onClick. Each clickable view is kept here as well, so unbind() can clear the six fields and then
 * detach the three listeners; a second unbind() throws.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of Wszl1Activity; unbind() clears them.
 */
public class Wszl1Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  private Wszl1Activity target;

  /**
   * Raw references to the three clickable views, kept independent of the activity's fields for
   * listener removal.
   */
  private View viewTvBirth;
  private View viewTvConfirm;
  private View viewTvAction;

  public Wszl1Activity_ViewBinding(Wszl1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Wszl1Activity_ViewBinding(final Wszl1Activity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The two radio buttons and the group holding them are bound as three separate fields, each
    // required, so all three ids must exist in the layout.
    target.rbNan = Utils.findRequiredViewAsType(source, R.id.rb_nan, "field 'rbNan'", RadioButton.class);
    target.rbNv = Utils.findRequiredViewAsType(source, R.id.rb_nv, "field 'rbNv'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // tvBirth is both stored and clicked, so the description names field and method; castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onClick'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    viewTvBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Birth, confirm and action all share onClick, which receives the tapped view to tell them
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
    // The action view has no field, so it is fetched untyped and kept only here.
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
    Wszl1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.rbNan = null;
    target.rbNv = null;
    target.rgSex = null;
    target.tvBirth = null;
    target.tvConfirm = null;

    // Detaching each listener releases the captured activity from the anonymous class.
    viewTvBirth.setOnClickListener(null);
    viewTvBirth = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
