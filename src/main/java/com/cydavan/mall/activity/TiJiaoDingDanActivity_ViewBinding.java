/*
 * Binds the order-submission screen's views to the fields of a TiJiaoDingDanActivity and routes
 * clicks back to it. The constructor looks up every view by id, casts it and stores it in the
 * activity. Five clickable views get a listener that calls the activity's single onViewClick, and
 * this binding keeps its own reference to each of those views. unbind() clears the activity fields
 * and detaches those listeners, and it may be called only once per binding.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class TiJiaoDingDanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the binding as already
   * released.
   */
  private TiJiaoDingDanActivity target;

  /**
   * Kept only so unbind() can remove the click listeners, because the activity's own field for
   * each view is cleared before the listeners are removed.
   */
  private View rlYystsjView;
  private View rlStudentNameView;
  private View rlPhoneView;
  private View rlYhqdkView;
  private View tvConfirmView;

  /**
   * Binds against the window's decor view, so every id must be present somewhere in the activity's
   * whole view tree.
   */
  public TiJiaoDingDanActivity_ViewBinding(TiJiaoDingDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string that ButterKnife puts in the exception it throws when
   * a required id is missing or has the wrong type. The activity's fields therefore are not null
   * after this constructor returns.
   */
  public TiJiaoDingDanActivity_ViewBinding(final TiJiaoDingDanActivity target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // The view is looked up once and used both for the typed field and for the click listener, so
    // both refer to the same instance.
    View view = Utils.findRequiredView(source, R.id.rl_yystsj, "field 'rlYystsj' and method 'onViewClick'");
    target.rlYystsj = Utils.castView(view, R.id.rl_yystsj, "field 'rlYystsj'", RelativeLayout.class);
    rlYystsjView = view;
    // The debouncing listener ignores clicks that follow too quickly after an accepted one. All
    // five clickable views share onViewClick, so that method has to branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student_name, "field 'rlStudentName' and method 'onViewClick'");
    target.rlStudentName = Utils.castView(view, R.id.rl_student_name, "field 'rlStudentName'", RelativeLayout.class);
    rlStudentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlTgyh = Utils.findRequiredViewAsType(source, R.id.rl_tgyh, "field 'rlTgyh'", RelativeLayout.class);
    target.tvTgyh = Utils.findRequiredViewAsType(source, R.id.tv_tgyh, "field 'tvTgyh'", TextView.class);
    target.rlYfk = Utils.findRequiredViewAsType(source, R.id.rl_yfk, "field 'rlYfk'", RelativeLayout.class);
    target.tvYfk = Utils.findRequiredViewAsType(source, R.id.tv_yfk, "field 'tvYfk'", TextView.class);
    target.rlWfwk = Utils.findRequiredViewAsType(source, R.id.rl_wfwk, "field 'rlWfwk'", RelativeLayout.class);
    target.tvWfwk = Utils.findRequiredViewAsType(source, R.id.tv_wfwk, "field 'tvWfwk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yhqdk, "field 'rlYhqdk' and method 'onViewClick'");
    target.rlYhqdk = Utils.castView(view, R.id.rl_yhqdk, "field 'rlYhqdk'", RelativeLayout.class);
    rlYhqdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.rlHbdk = Utils.findRequiredViewAsType(source, R.id.rl_hbdk, "field 'rlHbdk'", RelativeLayout.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    target.rlVkdk = Utils.findRequiredViewAsType(source, R.id.rl_vkdk, "field 'rlVkdk'", RelativeLayout.class);
    target.tvVka = Utils.findRequiredViewAsType(source, R.id.tv_vka, "field 'tvVka'", TextView.class);
    target.ckAsk = Utils.findRequiredViewAsType(source, R.id.ck_ask, "field 'ckAsk'", CheckBox.class);
    target.tvShifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tvShifukuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvAuditionTime = Utils.findRequiredViewAsType(source, R.id.tv_audition_time, "field 'tvAuditionTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TiJiaoDingDanActivity target = this.target;
    // A second call fails here instead of quietly nulling fields that an activity bound again may
    // be using.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.layoutTitle = null;
    target.tvName = null;
    target.tvSubTitle = null;
    target.tvStoreName = null;
    target.rlYystsj = null;
    target.rlStudentName = null;
    target.rlPhone = null;
    target.tvPrice = null;
    target.rlTgyh = null;
    target.tvTgyh = null;
    target.rlYfk = null;
    target.tvYfk = null;
    target.rlWfwk = null;
    target.tvWfwk = null;
    target.rlYhqdk = null;
    target.tvNum = null;
    target.ivTag = null;
    target.rlHbdk = null;
    target.tvHongbao = null;
    target.rlVkdk = null;
    target.tvVka = null;
    target.ckAsk = null;
    target.tvShifukuan = null;
    target.tvConfirm = null;
    target.tvStudentName = null;
    target.tvPhone = null;
    target.tvCouponAmount = null;
    target.tvAuditionTime = null;

    // Removing the listeners drops their reference to the captured activity, so the views no
    // longer keep it alive.
    rlYystsjView.setOnClickListener(null);
    rlYystsjView = null;
    rlStudentNameView.setOnClickListener(null);
    rlStudentNameView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlYhqdkView.setOnClickListener(null);
    rlYhqdkView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
