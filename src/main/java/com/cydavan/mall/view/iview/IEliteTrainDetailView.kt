/*
 * Callbacks for a detail view that receives a nullable series, banners with optional settings,
 * coupons, payment data and a verify question, each through its own method.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.bean.Series
import com.cydavan.mall.bean.SystemSettings
import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.bean.WechatPayInfo

@JvmSuppressWildcards
interface IEliteTrainDetailView {
    fun onGetEliteTrainSeriesSuccess(data: Series?)
    /**
     * The banner list is non-null, but the settings passed with it may be null.
     */
    fun onGetBookBannerSuccess(data: List<BookBanner>, settings: SystemSettings?)
    fun onGetBookCouponSuccess(data: List<UserCoupon>?)
    fun onGetAlipayInfoSuccess(data: String)
    fun onGetWechatPayInfoSuccess(data: WechatPayInfo)
    /**
     * Takes no argument, unlike the Alipay and WechatPay callbacks before it.
     */
    fun onPayOrderWithZeroMoney()
    fun onGetVerifyQuestionSuccess(data: VerifyQuestion?)
}
