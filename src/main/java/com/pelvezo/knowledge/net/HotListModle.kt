/*
 * Requests hot questions through NetWorks.selectHotQuestion with the caller's JSONObject and
 * reports the outcome as a (Boolean, Result) callback. True means the reply's code equals
 * BaseApplication's rightCode; any other code, or an error, gives false and still passes the
 * Result on.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object HotListModle {
    fun sendMessage(
        message: JSONObject,
        context: Context,
        isFirst: Boolean,
        listener: (Boolean, Result) -> Unit
    ) {
        val nextListener = object : SubscriberOnNextListener<Result> {
            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                // A reply that arrives but carries another code lands in the false branch, the
                // same as onError.
                if (BaseApplication.getInstance().rightCode.equals(result.code)) {
                    listener(true, result)
                } else {
                    listener(false, result)
                }
            }

            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener(false, result)
            }
        }

        NetWorks.getInstance()
            .selectHotQuestion(
                ProgressSubscriber(nextListener, context, false, false, null, true, true),
                message
            )
    }
}
