/*
 * Connects TeacherVerifyActivity's bound fields and its onClick method to views found under a
 * source view. The constructor looks up each id, fails if a required view is missing or has the
 * wrong type, and stores it in the activity field. For the six clickable ids it sets a
 * DebouncingOnClickListener that forwards to the activity's onClick and keeps the view so unbind
 * can detach it. unbind clears the fields and listeners and may run only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class TeacherVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks bindings already cleared.
   */
  private TeacherVerifyActivity target;

  /**
   * Views carrying listeners, kept only so unbind can remove those listeners.
   */
  private View view2131296486;

  private View view2131298450;

  private View view2131298419;

  private View view2131297933;

  private View view2131297887;

  private View view2131297441;

  public TeacherVerifyActivity_ViewBinding(TeacherVerifyActivity target) {
    // Uses the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherVerifyActivity_ViewBinding(final TeacherVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mKindergartenCheckboxIv = Utils.findRequiredViewAsType(source, R.id.kindergarten_checkbox, "field 'mKindergartenCheckboxIv'", ImageView.class);
    target.mPrimarySchoolCheckboxIv = Utils.findRequiredViewAsType(source, R.id.primary_school_checkbox, "field 'mPrimarySchoolCheckboxIv'", ImageView.class);
    target.mGardenOfficeTv = Utils.findRequiredViewAsType(source, R.id.garden_office, "field 'mGardenOfficeTv'", EditText.class);
    // photo is both a field and a click source, so it is found once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhotoIv' and method 'onClick'");
    target.mPhotoIv = Utils.castView(view, R.id.photo, "field 'mPhotoIv'", ImageView.class);
    view2131298419 = view;
    // The debouncing listener drops repeat clicks that arrive before the next frame, then forwards
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_verify, "field 'mSubmitVerifyTv' and method 'onClick'");
    target.mSubmitVerifyTv = Utils.castView(view, R.id.submit_verify, "field 'mSubmitVerifyTv'", TextView.class);
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyDescTv = Utils.findRequiredViewAsType(source, R.id.verify_desc, "field 'mVerifyDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'mTakePhotoIv' and method 'onClick'");
    target.mTakePhotoIv = Utils.castView(view, R.id.take_photo, "field 'mTakePhotoIv'", ImageView.class);
    view2131298450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSchoolTextTv = Utils.findRequiredViewAsType(source, R.id.school_text, "field 'mSchoolTextTv'", TextView.class);
    // back and the two role views have no field; they are found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kindergarten_view, "method 'onClick'");
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.primary_school_view, "method 'onClick'");
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherVerifyActivity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds references to the bound views.
    target.mKindergartenCheckboxIv = null;
    target.mPrimarySchoolCheckboxIv = null;
    target.mGardenOfficeTv = null;
    target.mPhotoIv = null;
    target.mSubmitVerifyTv = null;
    target.mVerifyDescTv = null;
    target.mTakePhotoIv = null;
    target.mSchoolTextTv = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131298450.setOnClickListener(null);
    view2131298450 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
  }
}
