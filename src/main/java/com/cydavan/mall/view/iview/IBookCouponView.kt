/*
 * Callbacks through which a view receives a nullable coupon list and a notice that a coupon was
 * received.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.UserCoupon

@JvmSuppressWildcards
interface IBookCouponView {
    fun onGetBookCouponSuccess(data: List<UserCoupon>?)
    fun onReceiveCouponSuccess()
}
