/*
 * Binds CouponDetailActivity's views by id from a root view into the activity's fields, sends
 * clicks on tv_use to onViewClick, and undoes both in unbind. Every view is looked up at
 * construction time, so every id must exist in the inflated layout. After unbind runs, the
 * activity's view fields are null and the click listener is detached.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Kept apart from target.tvUse so that unbind can still detach the click listener after the
   * activity's fields are cleared.
   */
  private View tvUseView;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view is not
    // of the requested class.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // layout1 is stored as a plain View with no type check, unlike layout2 below, which must be a
    // RelativeLayout.
    target.layout1 = Utils.findRequiredView(source, R.id.layout_1, "field 'layout1'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShelfLife = Utils.findRequiredViewAsType(source, R.id.tv_shelf_life, "field 'tvShelfLife'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClick'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    tvUseView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a rapid repeat click,
    // then reach onViewClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_youxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
    target.tvCouponNo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_no, "field 'tvCouponNo'", TextView.class);
    target.tvDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_detail_description, "field 'tvDetailDescription'", TextView.class);
    target.tvDetailNote = Utils.findRequiredViewAsType(source, R.id.tv_detail_note, "field 'tvDetailNote'", TextView.class);
    target.tvDetailReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_receive_time, "field 'tvDetailReceiveTime'", TextView.class);
    target.tvDetailConsumeTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_consume_time, "field 'tvDetailConsumeTime'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second call finds target already null and throws, because the first call nulls it on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
    target.tvPrice = null;
    target.layout1 = null;
    target.tvName = null;
    target.tvShelfLife = null;
    target.tvUse = null;
    target.tvYouxiaoqi = null;
    target.layout2 = null;
    target.tvCouponNo = null;
    target.tvDetailDescription = null;
    target.tvDetailNote = null;
    target.tvDetailReceiveTime = null;
    target.tvDetailConsumeTime = null;
    target.ivErweima = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvUseView.setOnClickListener(null);
    tvUseView = null;
  }
}
