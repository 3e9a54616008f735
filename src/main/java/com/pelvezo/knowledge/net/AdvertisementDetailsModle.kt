/*
 * Requests ad details for a JSON message and reports the outcome to a two-argument callback. The
 * ProgressSubscriber sends the response to onNext or to onError. Both pass the Result to the
 * listener, and the Boolean is true only when the server's code matches the application's expected
 * code.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result

import com.cydavan.mall.BaseApplication

object AdvertisementDetailsModle {
    fun sendMessage(message: JSONObject, context: Context, listener: (boolean: Boolean, result: Result) -> Unit){
        NetWorks.getInstance().selectAdDetailByAdId(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false,result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // Success means the returned code equals BaseApplication's rightCode, read
                    // through Integer.valueOf. Any other code reports false even though a response
                    // arrived.
                    if (((Integer.valueOf(BaseApplication.getInstance().rightCode)) == result.getCode())) {
                        listener.invoke(true,result)
                    }else{
                        listener.invoke(false,result)
                    }

                }

            }, context, false, false,null, true, false), message)
    }
}
