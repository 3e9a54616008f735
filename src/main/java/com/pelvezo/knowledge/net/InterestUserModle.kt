/*
 * Sends requests about users related by interest. Each request is wrapped in a ProgressSubscriber
 * whose listener turns the reply into a Boolean and the Result for the caller. The Boolean is true
 * only when the reply's code equals rightCode from BaseApplication; mismatched codes and errors
 * give false.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * 该模块主要由用户兴趣相关的用户请求接口组成
 * */
object InterestUserModle{
    /**
     * Forwards the JSON message to selectOtherUsers and passes null in the subscriber's View slot.
     */
    fun sendUserMessage(message: JSONObject, context: Context, listener: (Boolean, Result)->Unit) {
        NetWorks.getInstance().selectOtherUsers(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // A null or different code gives false here, even though success was just
                    // logged.
                    if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result?.code)) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }

                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

            }, context, false, false, null, true, true), message)
    }

    /**
     * This differs from InterestTopicModle.sendInsertSelectiveMessage in two ways: it calls
     * selectInsertSelectives, and it passes false as the last subscriber flag. The View still goes
     * to the subscriber.
     */
    fun sendInsertSelectiveMessages(message: List<JSONObject>, view: View, context: Context, listener: (Boolean, Result)->Unit) {
        NetWorks.getInstance().selectInsertSelectives(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result?.code)) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }

                override fun onError(result: Result) {
                    // Any error gives false; rightCode is not checked.
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

            }, context, false, false, view, true, false), message)
    }
}
