/*
 * Wraps five backend requests in callback form. Each function hands a NetWorks call a
 * ProgressSubscriber built around an anonymous SubscriberOnNextListener, then reduces the outcome
 * to listener(isSuccess, result). A failure delivered to onError reports false. A response
 * delivered to onNext reports true only when its code equals the application's rightCode, so a
 * server-side rejection still reaches the caller as false along with the full Result.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * This singleton holds no fields, so the functions share no state between calls.
 */
object UserInfoModle{
    /**
     * The message object is forwarded unchanged as the second argument of
     * NetWorks.selectUserDetail. The caller is responsible for filling in the request fields.
     */
    fun selectUserDetail(message:JSONObject, context: Context,listener: (isSuccess:Boolean,result: Result)->Unit
    ) {
        NetWorks.getInstance().selectUserDetail(ProgressSubscriber(object:SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                // Integer.equals compares against the boxed code. The result is true only for an
                // integer of the same value, and a null code gives false. For example, if
                // rightCode is 200, a code of 200 reports success and a code of 500 reports
                // failure with the same Result.
                if(Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.getCode())) listener(true,result)
                else listener(false,result)
            }
        },context,false,false,null,true,true), message)
    }
    /**
     * This function requests the ad shown via selectShowAd. It does not call the recordAdShow
     * endpoint.
     */
    fun sendAdMessage(message:JSONObject, context: Context,listener: (isSuccess:Boolean,result: Result)->Unit
    ) {
        Log.d("MainKt3", "发送广告")
        NetWorks.getInstance().selectShowAd(ProgressSubscriber(object:SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if(Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.getCode())) listener(true,result)
                else listener(false,result)
            }
        },context,false,false,null,true,true), message)
    }
    /**
     * Unlike selectUserDetail and sendAdMessage, this call passes true as the third
     * ProgressSubscriber argument. The other arguments match.
     */
    fun sendLoginMessage(message:JSONObject, context: Context,listener: (isSuccess:Boolean,result: Result)->Unit
    ) {
        NetWorks.getInstance().login(ProgressSubscriber(object:SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if(Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.getCode())) listener(true,result)
                else listener(false,result)
            }
        },context,true,false,null,true,true), message)
    }
    /**
     * No message is sent. NetWorks.updateMessageReminder receives only the subscriber, so the
     * server must identify the user on its own.
     */
    fun updateMessageReminder(context: Context,listener: (isSuccess:Boolean,result: Result)->Unit) {
        NetWorks.getInstance().updateMessageReminder(ProgressSubscriber(object:SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if(Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.getCode())) listener(true,result)
                else listener(false,result)
            }
        },context,false,false,null,true,true))
    }
    /**
     * This queries findRedWslConfig with no payload. Like the login call, it passes true as the
     * third ProgressSubscriber argument, and success still depends on the rightCode check.
     */
    fun sendTConfigMessage(context: Context,listener: (isSuccess:Boolean,result: Result)->Unit
    ) {
        NetWorks.getInstance().findRedWslConfig(ProgressSubscriber(object:SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if(Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.getCode())) listener(true,result)
                else listener(false,result)
            }
        },context,true,false,null,true,true))
    }
}
