/*
 * Coupon requests: claiming takes a Map<String, Any> with a StringCallback, while listing book
 * coupons takes string params and any Callback<String>.
 */
package com.cydavan.mall.model

import com.lzy.okgo.callback.Callback
import com.lzy.okgo.callback.StringCallback

interface ICouponModel {
    /**
     * 领取优惠劵
     * @param dataMap bookCouponId : 绘本优惠劵id
     */
    fun receiveCoupon(dataMap: Map<String, Any>, stringCallback: StringCallback)

    /**
     * 查询绘本优惠劵
     */
    fun selectBookCoupon(dataMap: Map<String, String>, stringCallback: Callback<String>)
}
