/*
 * Fetches verification questions with a parameterless GET and hands the raw string response to the
 * caller's callback.
 */
package com.cydavan.mall.model.impl

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.Callback
import com.cydavan.mall.model.IVerifyModel

class VerifyModelImpl : IVerifyModel{
    override fun selectVerify(callback: Callback<String>) {

        OkGo.get<String>("https://pub.api.example/pbook/front/getCheckQuestion").execute(callback)

    }
}
