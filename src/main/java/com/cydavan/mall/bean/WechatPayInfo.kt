/*
 * Fields for a WeChat payment request, all nullable Strings read from JSON by Gson.
 */
package com.cydavan.mall.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WechatPayInfo
    : Serializable {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    // Because package is a Kotlin keyword, the JSON key package is read into mpackage.
    @SerializedName("package")
    var mpackage: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    var order_id: String? = null
}
