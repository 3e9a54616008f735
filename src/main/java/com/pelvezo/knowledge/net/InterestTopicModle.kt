/*
 * Wraps interest-topic requests, plus the getRSA and getKey calls, all in one pattern. Each method
 * hands a ProgressSubscriber with an anonymous listener to one NetWorks method together with the
 * message, and relays the outcome to the caller as a Boolean and the Result. Success means the
 * reply's code equals BaseApplication's rightCode; a different code or an onError call yields
 * false. The message type varies: sendTopicMessage takes a String, sendInsertSelectiveMessage
 * takes a List of JSONObject, and the rest take a JSONObject. No state is kept between calls, so
 * the methods can run in any order.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/*
* 该模块主要由用户兴趣主题的相关请求接口构成
* */
object InterestTopicModle{
    /**
     * Unlike every other method in this object, this one passes true as the first Boolean flag to
     * ProgressSubscriber. The request it issues is NetWorks.login.
     */
    fun sendMessage(message: JSONObject, context: Context, listener: (Boolean, Result)->Unit) {
        NetWorks.getInstance().login(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // If the reply's code is 1 and rightCode also converts to 1, the listener gets
                    // true. A different or absent code gives false.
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

            }, context, true, false, null, true, true), message)
    }

    /**
     * Takes a plain String rather than JSON and forwards it unchanged to qaLabelList.
     */
    fun sendTopicMessage(message: String, context: Context, listener: (Boolean, Result)->Unit) {
        NetWorks.getInstance().qaLabelList(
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
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

            }, context, false, false, null, true, true), message)
    }


    /**
     * This is the only method in this object that passes the caller's View to the subscriber. The
     * whole list goes to selectInsertSelective in a single call.
     */
    fun sendInsertSelectiveMessage(message: List<JSONObject>, view: View, context: Context, listener: (Boolean, Result)->Unit) {
        NetWorks.getInstance().selectInsertSelective(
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
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

            }, context, false, false, view, true, true), message)
    }

    /**
     * 验证RSA通信技术
     * */
    fun sendRSAMessage(message: JSONObject, context: Context, listener: (Boolean, Result)->Unit) {
        // No key handling happens here. The Result reaches the listener exactly as the subscriber
        // delivers it.
        NetWorks.getInstance().getRSA(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result?.code)) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }

                // Any error gives false regardless of what the Result holds.
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

            }, context, false, false, null, true, true), message)
    }

    /**
     * This mirrors sendRSAMessage, with getKey as the request and the same subscriber flags.
     */
    fun sendKeyMessage(message: JSONObject, context: Context, listener: (Boolean, Result)->Unit) {
        NetWorks.getInstance().getKey(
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
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

            }, context, false, false, null, true, true), message)
    }

}
