/*
 * Connects BookCouponSpinnerAdapter.ViewHolder to its row view. The constructor finds the
 * coupon_amount TextView and stores it in the holder, and unbind clears that reference. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class BookCouponSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookCouponSpinnerAdapter.ViewHolder target;

  public BookCouponSpinnerAdapter$ViewHolder_ViewBinding(BookCouponSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCouponAmountTv = Utils.findRequiredViewAsType(source, R.id.coupon_amount, "field 'mCouponAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BookCouponSpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponAmountTv = null;
  }
}
