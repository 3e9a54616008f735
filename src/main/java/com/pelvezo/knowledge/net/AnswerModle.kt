/*
 * Wraps two label-related network calls in the same callback shape. Each method logs the request
 * time and builds a ProgressSubscriber with identical arguments. Its listener receives a success
 * Boolean and the raw Result. The first call sends no payload, and the second forwards a
 * JSONObject. Neither keeps state, so they can be called in any order.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result

import com.cydavan.mall.BaseApplication

import java.util.Date

object AnswerModle {
    /**标签请求*/
    fun sendSelectUserInterestAndHotLabelMessage(context: Context, listener: (boolean: Boolean, result: Result) -> Unit){
        // Writes an epoch-millisecond timestamp before the request is issued.
        Log.d("回答数据","标签请求时间-》"+Date().getTime())
        NetWorks.getInstance().selectUserInterestAndHotLabel(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    // A transport-level failure always reports false, whatever the Result holds.
                    listener.invoke(false,result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // For example, if rightCode parses to 1, a Result with code 1 gives (true,
                    // result) and a Result with code 0 gives (false, result). The Result is passed
                    // either way, so callers can still read its contents.
                    if (((Integer.valueOf(BaseApplication.getInstance().rightCode)) == result.getCode())) {
                        listener.invoke(true,result)
                    }else{
                        listener.invoke(false,result)
                    }
                }

            }, context, false, false,null, true, false))
    }

    /**
     * Follows the same flow as the label request but forwards message to
     * selectUserInterestLabelQuestion as the request argument.
     */
    fun sendSelectUserInterestLabelQuestionMessage(message: JSONObject, context: Context, listener: (boolean: Boolean, result: Result) -> Unit){
        Log.d("回答数据","发送时间-》"+Date().getTime())
        NetWorks.getInstance().selectUserInterestLabelQuestion(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false,result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (((Integer.valueOf(BaseApplication.getInstance().rightCode)) == result.getCode())) {
                        listener.invoke(true,result)
                    }else{
                        listener.invoke(false,result)
                    }

                }

            }, context, false, false,null, true, false), message)
    }
}
