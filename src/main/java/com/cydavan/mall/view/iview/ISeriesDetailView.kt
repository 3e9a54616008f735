/*
 * Callbacks for the series detail view, which receives detail data, banners, teacher books,
 * coupons, collection and payment results, VIP data and a verify question, each through its own
 * method. Most arguments are nullable or plain notices, so an implementer must check for null
 * before using the data.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.bean.Comment
import com.cydavan.mall.bean.Series
import com.cydavan.mall.bean.SystemSettings
import com.cydavan.mall.bean.TeacherBooks
import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.bean.VipInfo
import com.cydavan.mall.bean.WechatPayInfo

@JvmSuppressWildcards
interface ISeriesDetailView {
    fun onGetSeriesDetailSuccess(series: Series?)
    fun onGetBookBannerSuccess(data: List<BookBanner>, settings: SystemSettings?)
    fun onGetTeacherBooksListSuccess(data: List<@JvmWildcard TeacherBooks>?)
    fun onGetBookCouponSuccess(data: List<UserCoupon>?)
    fun onAddCollectionSuccess()
    fun onDeleteCollectionSuccess()
    fun onAddReadCountSuccess()
    fun onGetAlipayInfoSuccess(data: String)
    fun onGetWechatPayInfoSuccess(data: WechatPayInfo)
    /**
     * No-argument path beside the Alipay String and WechatPayInfo callbacks.
     */
    fun onPayOrderWithZeroMoney()
    fun onGetHighCommentSuccess(comment: Comment?)
    fun onShareTotalAddSuccess(total: Int)
    fun onGetVipInfoSuccess(data: VipInfo?)
    /**
     * Passes back an Int position rather than an object.
     */
    fun onUseVipBuySeriesSuccess(position: Int)
    fun onGetVerifyQuestionSuccess(data: VerifyQuestion?)
}
