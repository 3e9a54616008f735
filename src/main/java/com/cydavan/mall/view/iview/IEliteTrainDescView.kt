/*
 * Callbacks for a view that takes a nullable coupon list, payment data in two forms and a nullable
 * verify question.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.bean.WechatPayInfo

@JvmSuppressWildcards
interface IEliteTrainDescView {
    fun onGetBookCouponSuccess(data: List<UserCoupon>?)
    /**
     * The payment data comes as a plain String here, unlike the structured WechatPayInfo in the
     * next callback.
     */
    fun onGetAlipayInfoSuccess(data: String)
    fun onGetWechatPayInfoSuccess(data: WechatPayInfo)
    /**
     * Takes no argument, unlike the two payment callbacks above it.
     */
    fun onPayOrderWithZeroMoney()
    fun onGetVerifyQuestionSuccess(data: VerifyQuestion?)
}
