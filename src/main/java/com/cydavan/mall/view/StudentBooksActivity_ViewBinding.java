/*
 * Wires StudentBooksActivity's annotated fields and onClick handler to views under a root, which
 * is the window's decor view when only the activity is given. The picture and sound tabs are
 * stored in fields and also get click listeners, while back only gets a listener. Every listener
 * is a DebouncingOnClickListener that forwards to target.onClick, and ButterKnife throws if a
 * required view is missing.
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

public class StudentBooksActivity_ViewBinding implements Unbinder {
  private StudentBooksActivity target;

  /**
   * These views are kept so that unbind can remove their listeners.
   */
  private View view11d4;

  private View view1252;

  private View view1356;

  public StudentBooksActivity_ViewBinding(StudentBooksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentBooksActivity_ViewBinding(final StudentBooksActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.picture, "field 'mPictureV' and method 'onClick'");
    target.mPictureV = view;
    view1252 = view;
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
    view1356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSoundIconIv = Utils.findRequiredViewAsType(source, R.id.sound_icon, "field 'mSoundIconIv'", ImageView.class);
    target.mSoundTextTv = Utils.findRequiredViewAsType(source, R.id.sound_text, "field 'mSoundTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view11d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentBooksActivity target = this.target;
    // Only one unbind per binding is allowed, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPictureV = null;
    target.mPictureIconIv = null;
    target.mPictureTextTv = null;
    target.mSoundV = null;
    target.mSoundIconIv = null;
    target.mSoundTextTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view1252.setOnClickListener(null);
    view1252 = null;
    view1356.setOnClickListener(null);
    view1356 = null;
    view11d4.setOnClickListener(null);
    view11d4 = null;
  }
}
