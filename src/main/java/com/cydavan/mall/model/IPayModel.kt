package com.cydavan.mall.model

import com.lzy.okgo.callback.Callback

/**
 * Payment and card calls. Where type is used, 1 means picture books and 2 audio; vCardPay and
 * sxCardPay accept several types comma-separated, for example "1,2". sxCardRecharge and
 * useVipBuySeries take a MutableMap, so the implementation can add entries to the caller's map.
 */
interface IPayModel {
    /**
     * 领取实体卡
     */
    fun receiveSxCard(dataMap: Map<String, String>, callback: Callback<String>)

    /**
     * 查询实体卡详情
     */
    fun selectSxCardDetail(params: Map<String, String>, callback: Callback<String>)

    /**
     * 查询实体卡充值记录
     */
    fun selectSxCardRechargeRecord(params: Map<String, String>, callback: Callback<String>)

    /**
     * 实体卡充值
     */
    fun sxCardRecharge(params: MutableMap<String, Any>, callback: Callback<String>)

    /**
     * 微信支付
     * @param params userId, userPhone, type 1绘本 2听力
     */
    fun insertWechatPayInfo(params: Map<String, String>, callback: Callback<String>)

    /**
     * 阿里支付
     * @param params userId, userPhone, type 1绘本 2听力
     */
    fun insertAlipayInfo(params: Map<String, String>, callback: Callback<String>)

    /**
     * vCard余额支付 (余额兑换订阅)
     * @param params userId用户id, userPhone用户电话  type: 1绘本 2有声 可传多个，逗号分隔
     */
	fun vCardPay(params: Map<String, String>, callback: Callback<String>)

    /**
     * 卡余额支付(余额兑换订阅)
     * @param params userId用户id, userPhone用户电话  type: 1绘本 2有声 可传多个，逗号分隔
     */
    fun sxCardPay(params: Map<String, String>, callback: Callback<String>)


    /**
     * 查询订单记录
     * @param params userId:用户id userPhone:用户电话 type:(1绘本2有声)
     */
    fun selectOrderRecord(params: Map<String, String>, callback: Callback<String>)

    /**
     * 会员余额订阅
     */
    fun useVipBuySeries(params: MutableMap<String, Any>, callback: Callback<String>)
}
