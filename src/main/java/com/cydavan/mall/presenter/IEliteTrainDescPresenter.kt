/*
 * Presenter contract for the elite train description screen: coupons, payment records and
 * verification.
 */
package com.cydavan.mall.presenter

interface IEliteTrainDescPresenter {

    fun selectBookCoupon(params: MutableMap<String, String>)

    fun insertAlipayInfo(params: MutableMap<String, String>)

    fun insertWechatPayInfo(params: MutableMap<String, String>)

    fun selectVerify()
}
