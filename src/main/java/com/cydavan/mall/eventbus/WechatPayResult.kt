/*
 * Serializable carrier for a WeChat pay outcome, false until set.
 */
package com.cydavan.mall.eventbus

import java.io.Serializable

class WechatPayResult : Serializable {
    var isSuccess = false
}
