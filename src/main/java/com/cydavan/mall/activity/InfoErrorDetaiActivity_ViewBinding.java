/*
 * Looks up twelve views of InfoErrorDetaiActivity in the given root and stores them in the
 * activity's fields; unbind nulls the same twelve. No listeners are attached, so the binding keeps
 * no view references of its own.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields of InfoErrorDetaiActivity; unbind() clears them.
 */
public class InfoErrorDetaiActivity_ViewBinding implements Unbinder {
  /**
   * The binding's only state; null after unbind.
   */
  private InfoErrorDetaiActivity target;

  public InfoErrorDetaiActivity_ViewBinding(InfoErrorDetaiActivity target) {
    // Uses the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InfoErrorDetaiActivity_ViewBinding(InfoErrorDetaiActivity target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped view throws, leaving the later
    // fields unset.
    target.ivDian = Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'ivDian'", ImageView.class);
    target.ivStorePic = Utils.findRequiredViewAsType(source, R.id.iv_store_pic, "field 'ivStorePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvJigou = Utils.findRequiredViewAsType(source, R.id.tv_jigou, "field 'tvJigou'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", TextView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    target.ivErrorPic = Utils.findRequiredViewAsType(source, R.id.iv_error_pic, "field 'ivErrorPic'", ImageView.class);
    // layout_title must be a LinearLayout, or castView throws with this field's description.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoErrorDetaiActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there needs a matching
    // line here.
    target.ivDian = null;
    target.ivStorePic = null;
    target.tvCourseName = null;
    target.tvJigou = null;
    target.tvPrice = null;
    target.tvSubTitle = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvErrorTitle = null;
    target.tvErrorInfo = null;
    target.ivErrorPic = null;
    target.layoutTitle = null;
  }
}
