/*
 * Sends three recommendation-related requests (questions matched to user interests, ads to show,
 * and records of shown ads) through the NetWorks singleton. Each request is wrapped in a
 * ProgressSubscriber whose anonymous listener turns the response into a (success, result)
 * callback. onNext reports success only when the Result code matches BaseApplication's rightCode.
 * onError and any other code both report false and pass the same Result on, so callers must read
 * result to tell a server rejection from a transport failure.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * 推荐
 */
object RecommendationModle {
    /* 根据用户兴趣标签找到问题 */
    fun sendSelectQuestionByUserMessage(
        message: JSONObject,
        context: Context,
        listener: (success: Boolean, result: Result) -> Unit
    ) {
        Log.d("MainKt3", "请求推荐")
        // The JSON message goes along with the subscriber, and the reply comes back through the
        // onError/onNext pair below; this request is the only one in the file whose final
        // ProgressSubscriber flag is false.
        NetWorks.getInstance().selectQuestionByUserInterest(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 $result")
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 $result")
                    // rightCode is parsed with Integer.valueOf and compared with the response
                    // code. For example, rightCode "200" with code 200 gives true, while code 401
                    // gives false even though the request reached the server.
                    if (Integer.valueOf(BaseApplication.getInstance().rightCode)
                            .equals(result.code)
                    ) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, false),message
        )
    }

    /* 查询要展示的广告 */
    fun sendAdMessage(
        message: JSONObject,
        context: Context,
        listener: (success: Boolean, result: Result) -> Unit
    ) {
        // Follows the same flow as the question request, except that the last ProgressSubscriber
        // argument is true.
        NetWorks.getInstance().selectShowAd(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 $result")
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 $result")
                    if (Integer.valueOf(BaseApplication.getInstance().rightCode)
                            .equals(result.code)
                    ) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true),message
        )
    }

    /*记录广告展示*/
    fun sendRecordAdShowMessage(
        message: JSONObject,
        context: Context,
        listener: (success: Boolean, result: Result) -> Unit
    ) {
        // Records an ad display using the same callback rules; the listener still receives false
        // whenever the returned code differs from rightCode.
        NetWorks.getInstance().recordAdShow(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 $result")
                    listener.invoke(false, result)

                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 $result")
                    if (Integer.valueOf(BaseApplication.getInstance().rightCode)
                            .equals(result.code)
                    ) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true),message
        )
    }
}
