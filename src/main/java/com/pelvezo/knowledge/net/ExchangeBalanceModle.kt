/*
 * Issues three backend calls through NetWorks, two carrying a JSONObject built by the caller and
 * one with no body, and turns each reply into a (Boolean, Result) callback. The Boolean is true
 * only when the reply's code matches BaseApplication's rightCode; a code that does not match and
 * an error both give false, with the Result attached. The object keeps no state between calls.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object ExchangeBalanceModle {

    /**
     * Forwards the message to exchangeRedEnvelopes. An error reply yields false rather than
     * throwing, so callers inspect the Result to tell the cases apart.
     */
    fun sendToRedMessage(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit) {
        val nextListener = object : SubscriberOnNextListener<Result> {
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                // rightCode is read from the application instance on every reply rather than
                // cached here.
                if (BaseApplication.getInstance().rightCode.equals(result.code)){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
        }
        NetWorks.getInstance()
            .exchangeRedEnvelopes(ProgressSubscriber(nextListener,context,false,false,null,true,true),message)
    }

    /**
     * Uses the same success rule as sendToRedMessage but sends to exchangeBalanceWsl instead.
     */
    fun sendToWslMessage(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit) {
        val nextListener = object : SubscriberOnNextListener<Result> {
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode.equals(result.code)){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
        }
        NetWorks.getInstance()
            .exchangeBalanceWsl(ProgressSubscriber(nextListener,context,false,false,null,true,true),message)
    }
    
    /**
     * Takes no message and calls findRedWslConfig with only the subscriber, so the caller supplies
     * just a Context and a callback.
     */
    fun sendTConfigMessage(context: Context, listener: (Boolean, Result) -> Unit) {
        val nextListener = object : SubscriberOnNextListener<Result> {
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode.equals(result.code)){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
        }
        NetWorks.getInstance()
            .findRedWslConfig(ProgressSubscriber(nextListener,context,false,false,null,true,true))
    }
}
