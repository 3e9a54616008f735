/*
 * Binds a StoreDetailActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the matching activity field. For ten of those views it also
 * attaches a debounced click listener that forwards to the activity's single onViewClicked(View)
 * handler. The clickable views are kept in this object's own fields so that unbind can detach
 * their listeners later. unbind clears the activity's view fields first, then removes and forgets
 * the listeners; a second call throws because target is already null.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;

/**
 * Implements Unbinder so the activity can release every binding with one unbind call when its
 * views go away.
 */
public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared, and unbind checks for that.
   */
  private StoreDetailActivity target;

  /**
   * These references exist only so unbind can clear click listeners. unbind nulls the activity's
   * fields first, so these fields are the last holders of the clickable views.
   */
  private View ivScView;
  private View ivShareView;
  private View ivJiucuoView;
  private View ivAddressView;
  private View tvAddressView;
  private View ivPhoneView;
  private View rlLinquanView;
  private View rlQbkcView;
  private View rlQblsView;
  private View tvGoCouponView;

  /**
   * Binds against the window's decor view, so every id below is searched across the whole activity
   * layout. If the layout has not been set yet, the first required lookup throws.
   */
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the id is absent. castView then checks
    // the widget type, so a layout that changes this widget's class fails at bind time rather than
    // at first use.
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onViewClicked'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    ivScView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one handler with the clicked view as p0, so the
        // activity has to branch on that view to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiucuo, "field 'ivJiucuo' and method 'onViewClicked'");
    target.ivJiucuo = Utils.castView(view, R.id.iv_jiucuo, "field 'ivJiucuo'", ImageView.class);
    ivJiucuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.rvKecheng = Utils.findRequiredViewAsType(source, R.id.rv_kecheng, "field 'rvKecheng'", RecyclerView.class);
    target.rvTsfw = Utils.findRequiredViewAsType(source, R.id.rv_tsfw, "field 'rvTsfw'", RecyclerView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.commentRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'commentRatingBar'", RatingBar.class);
    target.tvTiao = Utils.findRequiredViewAsType(source, R.id.tv_tiao, "field 'tvTiao'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    target.tvTotalArea = Utils.findRequiredViewAsType(source, R.id.tv_total_area, "field 'tvTotalArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'ivAddress' and method 'onViewClicked'");
    target.ivAddress = Utils.castView(view, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    ivAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_linquan, "field 'rlLinquan' and method 'onViewClicked'");
    target.rlLinquan = Utils.castView(view, R.id.rl_linquan, "field 'rlLinquan'", RelativeLayout.class);
    rlLinquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBdkc = Utils.findRequiredViewAsType(source, R.id.tv_bdkc, "field 'tvBdkc'", TextView.class);
    target.tvAllClass = Utils.findRequiredViewAsType(source, R.id.tv_all_class, "field 'tvAllClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qbkc, "field 'rlQbkc' and method 'onViewClicked'");
    target.rlQbkc = Utils.castView(view, R.id.rl_qbkc, "field 'rlQbkc'", RelativeLayout.class);
    rlQbkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllTeacher = Utils.findRequiredViewAsType(source, R.id.tv_all_teacher, "field 'tvAllTeacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qbls, "field 'rlQbls' and method 'onViewClicked'");
    target.rlQbls = Utils.castView(view, R.id.rl_qbls, "field 'rlQbls'", RelativeLayout.class);
    rlQblsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvTeacherDesc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_desc, "field 'tvTeacherDesc'", TextView.class);
    target.tvSchoolDes = Utils.findRequiredViewAsType(source, R.id.tv_school_des, "field 'tvSchoolDes'", TextView.class);
    target.llSchoolDescImage = Utils.findRequiredViewAsType(source, R.id.ll_school_desc_image, "field 'llSchoolDescImage'", LinearLayout.class);
    // This view is bound only for its click. No activity field is assigned, so tvGoCouponView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_go_coupon, "method 'onViewClicked'");
    tvGoCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method null this.target before clearing anything, so the
    // guard on the next line catches a repeated call.
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are no longer held through the
    // activity after unbinding.
    target.ivSc = null;
    target.ivShare = null;
    target.ivJiucuo = null;
    target.rvKecheng = null;
    target.rvTsfw = null;
    target.rvTeacher = null;
    target.banner = null;
    target.tvName = null;
    target.commentRatingBar = null;
    target.tvTiao = null;
    target.tvAuth = null;
    target.tvSuccess = null;
    target.tvSellNum = null;
    target.tvTotalArea = null;
    target.ivAddress = null;
    target.tvAddress = null;
    target.ivPhone = null;
    target.tvTag1 = null;
    target.rlLinquan = null;
    target.tvBdkc = null;
    target.tvAllClass = null;
    target.rlQbkc = null;
    target.tvAllTeacher = null;
    target.rlQbls = null;
    target.tvCoupon = null;
    target.tvTeacherDesc = null;
    target.tvSchoolDes = null;
    target.llSchoolDescImage = null;

    // Each listener captured target, so removing it stops a late click from calling onViewClicked
    // on an activity whose view fields are already null.
    ivScView.setOnClickListener(null);
    ivScView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivJiucuoView.setOnClickListener(null);
    ivJiucuoView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    rlLinquanView.setOnClickListener(null);
    rlLinquanView = null;
    rlQbkcView.setOnClickListener(null);
    rlQbkcView = null;
    rlQblsView.setOnClickListener(null);
    rlQblsView = null;
    tvGoCouponView.setOnClickListener(null);
    tvGoCouponView = null;
  }
}
