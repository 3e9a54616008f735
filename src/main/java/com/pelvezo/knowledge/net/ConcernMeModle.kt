/*
 * Calls selectAttentionMyByUser on the shared NetWorks instance with the given JSON message and
 * reports the outcome through a (Boolean, Result) callback. No View is passed to the
 * ProgressSubscriber.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object ConcernMeModle {
    fun sendMessage(message: JSONObject, context: Context, listener: (isTrue: Boolean, Result) -> Unit) {
        NetWorks.getInstance().selectAttentionMyByUser(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())

                // True only when the code equals BaseApplication's rightCode; onError and any
                // other code both give false with the Result.
                if (BaseApplication.getInstance().rightCode == result.code) {
                    listener(true, result)
                } else listener(false, result)
            }
        }, context, false, false, null, true, true), message)
    }
}
