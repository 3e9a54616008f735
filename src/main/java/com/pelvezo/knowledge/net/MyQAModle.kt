/*
 * Wraps seven NetWorks requests, each taking a JSONObject, in one shared callback pattern. Every
 * method builds a ProgressSubscriber around an anonymous SubscriberOnNextListener and passes it,
 * with the message, to the matching NetWorks call. The reply becomes a (Boolean, Result) callback.
 * The flag is true only when onNext delivers a Result whose code equals BaseApplication's
 * rightCode; onError and any other code give false with the Result. The object holds no state of
 * its own.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object MyQAModle {
    fun selectUserDetail(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectUserDetail(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            // A failed request still passes its Result to the listener, so callers get the same
            // Result type on both paths and tell them apart only by the flag and contents.
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                // Example: if rightCode were 1 and the reply carried code 0, the listener gets
                // (false, result) even though a reply arrived; only an equal code yields true.
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,null,true,true),message)
    }

    /**
     * Same flow as selectUserDetail, but routed to NetWorks.selectMyAnswerQuestion; the message
     * JSON is passed through unchanged as the second argument.
     */
    fun selectMyAnswerQuestion(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectMyAnswerQuestion(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,null,true,true),message)
    }

    /**
     * Routed to NetWorks.selectMyQuestion; the ProgressSubscriber argument list here is identical
     * to the other query methods, so changing it here makes this call behave differently from its
     * siblings.
     */
    fun selectMyQuestion(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectMyQuestion(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,null,true,true),message)
    }

    /**
     * Routed to NetWorks.selectMyFavoritesAnswer with the same success rule: the flag depends on
     * both which callback fires and the code comparison.
     */
    fun selectMyFavoritesAnswer(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectMyFavoritesAnswer(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,null,true,true),message)
    }
    //查询最近的历史记录
    fun sendLatelyHistoryMessage(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit){
        // The NetWorks call is selectLatelyQuestionByUser, whose name differs from this method's
        // name; the flow is otherwise the same as the queries above.
        NetWorks.getInstance().selectLatelyQuestionByUser(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
               listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,null,true,true),message)
    }
    //关注
    fun sendAttentionInsertSelectiveMessage(message: JSONObject,context: Context,view: View, listener: (Boolean, Result) -> Unit){
        // Takes an extra View and hands it to ProgressSubscriber in the slot where the query
        // methods pass null; the message JSON goes to attentionInsertSelective.
        NetWorks.getInstance().attentionInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,view,true,true),message)
    }
    //删除关注
    fun sendAttentionDeleteAttentionMessage(message: JSONObject,context: Context,view: View, listener: (Boolean, Result) -> Unit){
        // Mirror of sendAttentionInsertSelectiveMessage aimed at attentionDeleteAttention; it also
        // forwards the caller's View to ProgressSubscriber instead of null.
        NetWorks.getInstance().attentionDeleteAttention(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                // A reply with a non-matching code is reported as false, so callers should rely on
                // the flag rather than on onNext having fired.
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,view,true,true),message)
    }
}
