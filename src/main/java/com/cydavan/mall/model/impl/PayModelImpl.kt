/*
 * Sends payment, card top-up, card spending and order-history requests. Calls that pay, top up or
 * spend post the map as a JSON body, while records and card details are read by GET with query
 * parameters. Every method takes a general Callback<String>, so the caller chooses how the
 * response is handled. Each request runs asynchronously, and no state is kept here.
 */
package com.cydavan.mall.model.impl

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.Callback
import com.cydavan.mall.model.IPayModel

class PayModelImpl:IPayModel {

    /**
     * 微信支付方法
     */
    override fun insertWechatPayInfo(params: Map<String, String>, callback: Callback<String>) {
        // WeChat and Alipay use separate endpoints but the same body format: the map serialized by
        // Gson, with each value a JSON string.
        OkGo.post<String>("https://api.bookmall.example/pbook/order/wxPay").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * 阿里支付方法
     */
    override fun insertAlipayInfo(params: Map<String, String>, callback: Callback<String>) {
        OkGo.post<String>("https://api.bookmall.example/pbook/order/aliPay").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * vip用户免费购买绘本或者讲书
     */
    override fun useVipBuySeries(params: MutableMap<String, Any>, callback: Callback<String>) {
        // The map is mutable in the signature but is only read here, turned into JSON and posted.
        OkGo.post<String>("https://api.bookmall.example/pbook/ext/useVip").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * 卡片充值到余额
     */
    override fun sxCardRecharge(params: MutableMap<String, Any>, callback: Callback<String>) {
        OkGo.post<String>("https://api.bookmall.example/pbook/order/vcard2Balance").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * 查询蜀黍卡充值记录
     */
    override fun selectSxCardRechargeRecord(params: Map<String, String>, callback: Callback<String>) {
        // Any paging or filtering keys come from the caller's map; none are added here.
        OkGo.get<String>("https://api.bookmall.example/pbook/balance/list")
                .params(params)
                .execute(callback)
    }

    /**
     * 查询订单记录
     */
    override fun selectOrderRecord(params: Map<String, String>, callback: Callback<String>) {
        OkGo.get<String>("https://api.bookmall.example//pbook/balance/orderList")
                .params(params)
                .execute(callback)
    }

    /**
     * 蜀小卡消费
     */
    override fun sxCardPay(params: Map<String, String>, callback: Callback<String>) {
        OkGo.post<String>("https://api.bookmall.example/pbook/order/shareBookPay").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * V卡消费
     */
    override fun vCardPay(params: Map<String, String>, callback: Callback<String>) {
        OkGo.post<String>("https://api.bookmall.example/pbook/order/vCardPay").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * 领取蜀小卡
     */
    override fun receiveSxCard(params: Map<String, String>, callback: Callback<String>) {
        // Claiming a card is sent as GET, not POST, so its parameters go in the query string like
        // the read calls around it.
        OkGo.get<String>("https://api.bookmall.example/pbook/balance/get")
                .params(params)
                .execute(callback)
    }

    /**
     * 根据蜀小卡id查询蜀小卡详情
     */
    override fun selectSxCardDetail(params: Map<String, String>, callback: Callback<String>) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/bookVoucher/getById")
                .params(params)
                .execute(callback)
    }
}
