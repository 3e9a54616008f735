/*
 * Presenter contract for the elite train detail screen. It loads the book, banner and coupons,
 * creates Alipay or WeChat Pay records, pays with vCard or sxCard, and verifies.
 */
package com.cydavan.mall.presenter

import com.cydavan.mall.bean.SystemSettings

interface IEliteTrainDetailPresenter {

    fun selectEliteTrainBook(params: MutableMap<String, String>)

    /**
     * The settings argument is nullable, so callers may pass null.
     */
    fun selectBookBanner(params: MutableMap<String, String>, settings: SystemSettings?)

    fun selectBookCoupon(params: MutableMap<String, String>)

    fun insertAlipayInfo(params: MutableMap<String, String>)

    fun insertWechatPayInfo(params: MutableMap<String, String>)

    fun vCardPay(params: MutableMap<String, String>)

    fun sxCardPay(params: MutableMap<String, String>)

    fun selectVerify()

}
