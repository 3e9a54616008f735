/*
 * Sends identity-related requests through the NetWorks singleton and reports each outcome to a
 * caller-supplied listener as a Boolean plus the Result. Every method wraps an anonymous
 * SubscriberOnNextListener in a ProgressSubscriber and passes it, with the JSON message, to one
 * NetWorks call. The subscriber then delivers onNext or onError. A reply counts as success only
 * when its code equals the application's rightCode. Any other code, and any error, reach the
 * listener as false with the Result attached. The methods keep no shared state.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * 该模块主要由用户身份信息测试请求接口组成
 * */
object IdentifyModle{
    /**
     * This is the only method here that hands a View to ProgressSubscriber. The two save methods
     * pass null in that slot and otherwise use the same flags.
     */
    fun sendMessage(message: JSONObject, context: Context, view: View, listener: (Boolean, Result)->Unit) {
        NetWorks.getInstance().userIdentityInsertSelective(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onNext(result: Result) {
                    // The success text is logged before the code check, so it also appears when
                    // the listener is then told false.
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // Integer.valueOf turns rightCode into an Integer so equals can compare it
                    // with the reply's code. If both are 1 this gives true. A null code gives
                    // false, because equals never matches null.
                    if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result?.code)) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }

                override fun onError(result: Result) {
                    // Errors never consult rightCode.
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

            }, context, false, false, view, true, true), message)
    }


    fun sendSaveFileMessage(message: JSONObject, context: Context, listener: (Boolean, Result)->Unit) {
        // Same flow as sendMessage, but the request goes to saveFile and the subscriber gets no
        // View.
        NetWorks.getInstance().saveFile(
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

    fun sendSaveFilesMessage(message: JSONObject, context: Context, listener: (Boolean, Result)->Unit) {
        // This differs from sendSaveFileMessage only in calling saveFiles.
        NetWorks.getInstance().saveFiles(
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
