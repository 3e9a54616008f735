/*
 * Connects AvatarSettingActivity's avatar, nickname, birthday and grid fields, and its click
 * handler, to views in the layout. The constructor looks up those four views and the back,
 * birthday_view, change_a_batch and submit_verify buttons. Each button sends debounced clicks to
 * target.onClick, which branches on the view id. unbind removes the four listeners and nulls every
 * bound field, and it throws if called a second time.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class AvatarSettingActivity_ViewBinding implements Unbinder {
  private AvatarSettingActivity target;

  private View view7f0900e6;

  private View view7f0900f8;

  private View view7f090163;

  private View view7f090873;

  public AvatarSettingActivity_ViewBinding(AvatarSettingActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AvatarSettingActivity_ViewBinding(final AvatarSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is absent or has another type, so a layout missing any of
    // these ids fails here rather than later; the quoted text names the field in the error.
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameEt'", EditText.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthdayTv'", TextView.class);
    target.mAvatarRv = Utils.findRequiredViewAsType(source, R.id.avatar_recycler_view, "field 'mAvatarRv'", RecyclerView.class);
    // The clickable views are looked up without a type, since only setOnClickListener is needed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Stored so unbind can detach this button's listener.
    view7f0900e6 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap on submit cannot start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_view, "method 'onClick'");
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_a_batch, "method 'onClick'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_verify, "method 'onClick'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AvatarSettingActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs after unbind
    // and touches them would throw.
    target.mUserAvatarIv = null;
    target.mNicknameEt = null;
    target.mBirthdayTv = null;
    target.mAvatarRv = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
  }
}
