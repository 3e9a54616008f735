/*
 * Presenter contract for listing book coupons and receiving one.
 */
package com.cydavan.mall.presenter

interface IBookCouponPresenter {

    fun selectBookCoupon(params: MutableMap<String, String>)

    /**
     * Takes values of any type, unlike the string-only selectBookCoupon.
     */
    fun receiveCoupon(params: MutableMap<String, Any>)
}
