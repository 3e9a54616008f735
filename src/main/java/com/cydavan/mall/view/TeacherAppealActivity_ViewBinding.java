/*
 * Wires TeacherAppealActivity to its layout. The constructor looks up the three views the activity
 * keeps as fields, and gives four views a debouncing click listener that forwards to
 * target.onClick, which then switches on the view id. Each view that gets a listener is also kept
 * in a field of its own, so unbind can later detach it. unbind may run only once: it clears the
 * activity's fields and the listeners, and a second call finds target null and throws.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds TeacherAppealActivity's views; routes back, photo,
 * take_photo, submit_appeal clicks to onClick. Every lookup is required, so a layout missing one
 * of these ids fails at bind time.
 */
public class TeacherAppealActivity_ViewBinding implements Unbinder {
  private TeacherAppealActivity target;

  private View view2131296260;

  private View view2131296268;

  private View view2131296287;

  private View view2131296283;

  public TeacherAppealActivity_ViewBinding(TeacherAppealActivity target) {
    // Binds against the activity's decor view, so the ids are looked up across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherAppealActivity_ViewBinding(final TeacherAppealActivity target, View source) {
    this.target = target;

    View view;
    target.mAppealContentEt = Utils.findRequiredViewAsType(source, R.id.appeal_content, "field 'mAppealContentEt'", EditText.class);
    // photo is both a field and a click target, so it is looked up once as a plain View, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhotoIv' and method 'onClick'");
    target.mPhotoIv = Utils.castView(view, R.id.photo, "field 'mPhotoIv'", ImageView.class);
    view2131296268 = view;
    // DebouncingOnClickListener passes on one click and ignores the clicks that follow it in quick
    // succession, so a quick double tap on submit does not normally send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'mTakePhotoV' and method 'onClick'");
    target.mTakePhotoV = view;
    view2131296287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and submit_appeal have no field in the activity; they are held only here, so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_appeal, "method 'onClick'");
    view2131296283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherAppealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppealContentEt = null;
    target.mPhotoIv = null;
    target.mTakePhotoV = null;

    // Removing the listeners stops these views from calling onClick on an activity whose fields
    // are now null.
    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296268.setOnClickListener(null);
    view2131296268 = null;
    view2131296287.setOnClickListener(null);
    view2131296287 = null;
    view2131296283.setOnClickListener(null);
    view2131296283 = null;
  }
}
