/*
 * Binds GeRenXinXiActivity's profile screen. Six clickable views (the avatar and the nickname,
 * level, student name, sex and birthday rows) each become an activity field and forward clicks,
 * with the clicked view, to one handler, onViewClicked. Five plain views (the sex icon and four
 * value texts) are looked up after them. The clickable views are also kept here, so unbind can
 * detach their listeners after nulling all eleven activity fields.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solleza.common.widget.BJCircleImageView;
import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of GeRenXinXiActivity; unbind() clears them.
 */
public class GeRenXinXiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means this binding is spent.
   */
  private GeRenXinXiActivity target;

  /**
   * One reference per clickable view, used only for listener removal in unbind.
   */
  private View viewIvAvar;
  private View viewRlNickname;
  private View viewRlLevel;
  private View viewRlStudentName;
  private View viewRlSex;
  private View viewRlBirthday;

  public GeRenXinXiActivity_ViewBinding(GeRenXinXiActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GeRenXinXiActivity_ViewBinding(final GeRenXinXiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avar, "field 'ivAvar' and method 'onViewClicked'");
    // The avatar must be a BJCircleImageView; castView throws if the layout holds another type.
    target.ivAvar = Utils.castView(view, R.id.iv_avar, "field 'ivAvar'", BJCircleImageView.class);
    viewIvAvar = view;
    // Each listener passes p0, so onViewClicked must pick its action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row follows the same find, cast, keep and listen steps; a new row needs its own keep
    // field and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onViewClicked'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    viewRlLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student_name, "field 'rlStudentName' and method 'onViewClicked'");
    target.rlStudentName = Utils.castView(view, R.id.rl_student_name, "field 'rlStudentName'", RelativeLayout.class);
    viewRlStudentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listeners, so only the activity field holds them.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
  }

  @Override
  public void unbind() {
    GeRenXinXiActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners are independent, so their order here does not
    // matter.
    target.ivAvar = null;
    target.rlNickname = null;
    target.rlLevel = null;
    target.rlStudentName = null;
    target.rlSex = null;
    target.rlBirthday = null;
    target.ivSex = null;
    target.tvNickname = null;
    target.tvBirthday = null;
    target.tvLevel = null;
    target.tvStudentName = null;

    // Removing each listener releases the activity captured by its anonymous class.
    viewIvAvar.setOnClickListener(null);
    viewIvAvar = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlLevel.setOnClickListener(null);
    viewRlLevel = null;
    viewRlStudentName.setOnClickListener(null);
    viewRlStudentName = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
  }
}
