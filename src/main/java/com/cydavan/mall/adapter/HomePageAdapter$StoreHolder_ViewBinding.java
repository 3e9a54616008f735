/*
 * Creating this binding with a StoreHolder and its row view fills the holder's twelve view fields,
 * each looked up by id. unbind sets those fields back to null and forgets the holder. All lookups
 * happen in the constructor, so the holder's fields can be used as soon as the binding exists.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;

/**
 * ButterKnife.bind(holder, view) uses this class for the store rows of HomePageAdapter
 * (item_store_detail). Every view is required and must have the field's type.
 */
public class HomePageAdapter$StoreHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.StoreHolder target;

  public HomePageAdapter$StoreHolder_ViewBinding(HomePageAdapter.StoreHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field text in its message, when an id is
    // absent from the row or the view found is not of the given class. The rating bar must be the
    // common RatingBar widget, because that is the class checked.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.commentRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'commentRatingBar'", RatingBar.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageAdapter.StoreHolder target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so calling unbind
    // again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.ivPic = null;
    target.ivGroup = null;
    target.ivCoupon = null;
    target.layoutTitle = null;
    target.tvName = null;
    target.tvSubTitle = null;
    target.tvSuccess = null;
    target.commentRatingBar = null;
    target.mid = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvPrice = null;
  }
}
