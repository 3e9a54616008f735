/*
 * Sends two requests through the NetWorks singleton and reports each outcome to a caller-supplied
 * listener as a success flag plus the raw Result. Each method wraps an anonymous
 * SubscriberOnNextListener in a ProgressSubscriber for the network layer to drive. onError always
 * reports false, and onNext reports true only when the Result code matches the application's
 * rightCode.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object  InterestknowModle {
    fun sendUserMessage(message: JSONObject, context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectMightKnowUsers(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 $result")
                listener.invoke(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 $result")
                // Integer.valueOf yields a boxed Integer, whose equals matches only another
                // Integer of the same value, so any other code, null included, reports false.
                if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.code)) {
                    listener.invoke(true,result)
                }else{
                    listener.invoke(false,result)
                }
            }

        }, context, false, false, null, true, true), message)
    }


    /**
     * Same flow as sendUserMessage, but it posts a list of JSON objects and hands the view, not
     * null, to ProgressSubscriber.
     */
    fun sendInsertSelectiveMessages(message: List<JSONObject>,view:View, context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectInsertSelectives(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 $result")
                listener.invoke(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 $result")
                if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.code)) {
                    listener.invoke(true,result)
                }else{
                    listener.invoke(false,result)
                }
            }

        }, context, false, false, view, true, true), message)
    }

}
