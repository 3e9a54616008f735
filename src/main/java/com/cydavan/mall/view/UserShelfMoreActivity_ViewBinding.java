/*
 * Binds UserShelfMoreActivity's annotated view fields and routes the back, manage, picture and
 * sound clicks to its onClick through DebouncingOnClickListener. The constructor looks up each
 * view under the given root and fails if a required one is missing or has the wrong type. It also
 * keeps the four clickable views so that unbind can detach their listeners and clear every bound
 * field; a second unbind throws.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class UserShelfMoreActivity_ViewBinding implements Unbinder {
  private UserShelfMoreActivity target;

  private View view7f090561;

  private View view7f090663;

  private View view7f090837;

  private View view7f0900e6;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public UserShelfMoreActivity_ViewBinding(UserShelfMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserShelfMoreActivity_ViewBinding(final UserShelfMoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleIconIv = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIconIv'", ImageView.class);
    target.mTitleTextTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextTv'", TextView.class);
    // The manage view is both a bound field and a click source, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.manage, "field 'mManageTv' and method 'onClick'");
    target.mManageTv = Utils.castView(view, R.id.manage, "field 'mManageTv'", TextView.class);
    view7f090561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "field 'mPictureV' and method 'onClick'");
    target.mPictureV = view;
    view7f090663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPictureIconIv = Utils.findRequiredViewAsType(source, R.id.picture_icon, "field 'mPictureIconIv'", ImageView.class);
    target.mPictureTextTv = Utils.findRequiredViewAsType(source, R.id.picture_text, "field 'mPictureTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sound, "field 'mSoundV' and method 'onClick'");
    target.mSoundV = view;
    view7f090837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSoundIconIv = Utils.findRequiredViewAsType(source, R.id.sound_icon, "field 'mSoundIconIv'", ImageView.class);
    target.mSoundTextTv = Utils.findRequiredViewAsType(source, R.id.sound_text, "field 'mSoundTextTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Back has no field in the activity; it is looked up only to attach the click handler.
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
    UserShelfMoreActivity target = this.target;
    // target doubles as the still-bound marker, so a second unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIconIv = null;
    target.mTitleTextTv = null;
    target.mManageTv = null;
    target.mPictureV = null;
    target.mPictureIconIv = null;
    target.mPictureTextTv = null;
    target.mSoundV = null;
    target.mSoundIconIv = null;
    target.mSoundTextTv = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call into the activity.
    view7f090561.setOnClickListener(null);
    view7f090561 = null;
    view7f090663.setOnClickListener(null);
    view7f090663 = null;
    view7f090837.setOnClickListener(null);
    view7f090837 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
