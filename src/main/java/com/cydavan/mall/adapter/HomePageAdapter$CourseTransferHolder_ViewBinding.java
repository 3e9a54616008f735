/*
 * The constructor looks up ten views in the row's view tree by id and stores them in the holder's
 * fields; unbind clears the same ten fields. The binding holds the holder only while bound, so
 * each instance can unbind once.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * ButterKnife.bind(holder, view) uses this class for the transfer rows of HomePageAdapter
 * (item_zhuanrang). Every view is required and must have the field's type.
 */
public class HomePageAdapter$CourseTransferHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.CourseTransferHolder target;

  public HomePageAdapter$CourseTransferHolder_ViewBinding(HomePageAdapter.CourseTransferHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field, for example "field 'root'", when the id is
    // missing or the view has another type. A layout change therefore fails as soon as a row is
    // bound.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivZhuan = Utils.findRequiredViewAsType(source, R.id.iv_zhuan, "field 'ivZhuan'", ImageView.class);
    target.ivDian = Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'ivDian'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tvYuanjia'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvJigou = Utils.findRequiredViewAsType(source, R.id.tv_jigou, "field 'tvJigou'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageAdapter.CourseTransferHolder target = this.target;
    // A second unbind fails here instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.root = null;
    target.ivPic = null;
    target.ivZhuan = null;
    target.ivDian = null;
    target.tvName = null;
    target.tvSubTitle = null;
    target.tvYuanjia = null;
    target.tvPrice = null;
    target.tvJigou = null;
    target.tvTime = null;
  }
}
