/*
 * Single verification query whose result arrives through a Callback<String>.
 */
package com.cydavan.mall.model

import com.lzy.okgo.callback.Callback

interface IVerifyModel {
    /**
     * 查询是否在范围内（不在也能登录使用、在只是会弹框）
     */
    fun selectVerify(callback: Callback<String>)
}
