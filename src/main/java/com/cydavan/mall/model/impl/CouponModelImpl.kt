/*
 * Lists coupons by GET with the map as query parameters, and claims one by posting the map as
 * JSON. The list call takes any Callback<String>, so the caller decides how the response is
 * converted.
 */
package com.cydavan.mall.model.impl

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.Callback
import com.lzy.okgo.callback.StringCallback
import com.cydavan.mall.model.ICouponModel

class CouponModelImpl:ICouponModel {

    /**
     * 查询书籍优惠券列表
     */
    override fun selectBookCoupon(params: Map<String, String>, callback: Callback<String>) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getVoucherList")
                .params(params)
                .execute(callback)
    }

    /**
     * 领取优惠券
     */
    override fun receiveCoupon(params: Map<String, Any>, callback: StringCallback) {
        OkGo.post<String>("https://api.bookmall.example/pbook/front/getVoucher").upJson(Gson().toJson(params)).execute(callback)
    }
}
