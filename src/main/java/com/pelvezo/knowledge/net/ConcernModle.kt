/*
 * Wraps six backend requests made through the NetWorks singleton, and each one follows the same
 * path. The caller's JSONObject goes out with a ProgressSubscriber, and the reply comes back
 * through a SubscriberOnNextListener that reduces it to a (Boolean, Result) callback. The Boolean
 * is true only when the reply's code equals the rightCode held by BaseApplication, and it is false
 * for any other code or for an error. No state is kept between calls, so the methods can be called
 * in any order; the only shared value is the application-wide rightCode, read when each reply
 * arrives.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * A stateless singleton: every method builds a fresh listener for each call, so concurrent
 * requests do not share callback state.
 */
object ConcernModle {
    fun sendMessage(message: JSONObject,context: Context, isFirst: Boolean, listener: (Boolean, Result) -> Unit) {
        // onNext and onError both end in the same listener, so a false flag alone does not
        // separate a rejected code from an error; the Result passed with it is what differs.
        val nextListener = object : SubscriberOnNextListener<Result> {
            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                // A reply that reaches onNext can still be reported as false: if its code differs
                // from rightCode, the caller gets false together with that Result.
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

        // The subscriber gets null in its fifth argument here, while the attention insert and
        // delete methods pass the caller's View in that slot.
        NetWorks.getInstance()
            .selectAttentionQuestionByUser(ProgressSubscriber(nextListener,context,false,false,null,true,true),message)
    }
    fun sendAdMessage(message: JSONObject,context: Context,listener: (Boolean, Result) -> Unit) {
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
            .selectShowAd(ProgressSubscriber(nextListener,context,false,false,null,true,true),message)
    }
    fun sendRecordAdShowMessage(message: JSONObject,context: Context,listener: (Boolean, Result) -> Unit) {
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
            .recordAdShow(ProgressSubscriber(nextListener,context,false,false,null,true,true),message)
    }
    /**
     * Differs from the other methods only in taking a non-null View and passing it to
     * ProgressSubscriber in place of null.
     */
    fun sendAttentionInsertSelectiveMessage(message: JSONObject,context: Context,view: View,listener: (Boolean, Result) -> Unit) {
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
            .attentionInsertSelective(ProgressSubscriber(nextListener,context,false,false,view,true,true),message)
    }
    /**
     * Pairs with sendAttentionInsertSelectiveMessage: it uses the same View hand-off and the same
     * success rule, but it is routed to attentionDeleteAttention.
     */
    fun sendAttentionDeleteAttentionMessage(message: JSONObject,context: Context,view: View,listener: (Boolean, Result) -> Unit) {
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
            .attentionDeleteAttention(ProgressSubscriber(nextListener,context,false,false,view,true,true),message)
    }
    /**
     * Sends the request to selectMightKnowUsers, and the result flag follows the same rightCode
     * rule as the rest of the object.
     */
    fun sendUserMessage(message: JSONObject,context: Context,listener: (Boolean, Result) -> Unit) {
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
            .selectMightKnowUsers(ProgressSubscriber(nextListener,context,false,false,null,true,true),message)
    }
}
