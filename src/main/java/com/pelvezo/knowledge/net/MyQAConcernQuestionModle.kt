/*
 * Sends message to selectUserAttentionQuestion through a ProgressSubscriber. The listener gets
 * true only when onNext delivers a Result whose code equals BaseApplication's rightCode as an Int;
 * onError and any other code give false, and the Result is passed along either way.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object MyQAConcernQuestionModle {
    fun sendMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        // The ProgressSubscriber arguments match the common set in ModifyAskModle: false, false,
        // no view, true, true.
        NetWorks.getInstance().selectUserAttentionQuestion(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }
}
