package com.cydavan.mall.presenter

import com.cydavan.mall.bean.SystemSettings

/**
 * Presenter contract for a sound series detail screen. It loads the series, comments, coupons,
 * banners and teacher book lists, and counts shares. It also handles collections, VIP purchase,
 * user checks and payment through Alipay, WeChat Pay, vCard or sxCard.
 */
interface ISoundSeriesDetailPresenter {

    fun selectSeriesDetail(params: MutableMap<String, String>)

    fun selectComment(params: MutableMap<String, String>)

    fun selectBookCoupon(params: MutableMap<String, String>)

    fun insertAlipayInfo(params: MutableMap<String, String>)

    fun insertWechatPayInfo(params: MutableMap<String, String>)

    fun selectVerify()

    /**
     * The settings argument is nullable.
     */
    fun selectBookBanner(params: MutableMap<String, String>, settings: SystemSettings?)

    /**
     * Params allow non-string values; the position is passed along with the request.
     */
    fun useVipBuySeries(params: MutableMap<String, Any>, position: Int)

    fun addCollection(params: MutableMap<String, String>)

    fun deleteCollection(params: Map<String, Any>)

    fun selectTeacherBookList(params: MutableMap<String, String>)

    fun addSeriesShareTotal(params: MutableMap<String, String>)

    fun checkUser(params: MutableMap<String, String>)

    fun vCardPay(params: MutableMap<String, String>)

    fun sxCardPay(params: MutableMap<String, String>)
}
