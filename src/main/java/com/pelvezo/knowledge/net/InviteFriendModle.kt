/*
 * Issues two requests through the NetWorks singleton, a selectAttentionUserByUserExtInvitation
 * query and an invitationInsertSelective call, each carrying one JSON message. Both methods share
 * one callback shape: a ProgressSubscriber wraps an anonymous listener, and errors forward false
 * with the Result. Replies forward true only when the Result code equals BaseApplication's
 * rightCode converted with Integer.valueOf. The object holds no fields of its own, so the two
 * calls share no state.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object  InviteFriendModle {
    fun sendSelectAttentionUserByUserExtInvitationMessage(message: JSONObject, context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectAttentionUserByUserExtInvitation(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 $result")
                listener.invoke(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 $result")
                // A reply that arrives with a different code also yields false, so the flag alone
                // does not tell callers whether onError or onNext produced it; they must inspect
                // the Result.
                if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.code)) {
                    listener.invoke(true,result)
                }else{
                    listener.invoke(false,result)
                }
            }

        }, context, false, false, null, true, true), message)
    }

    fun sendInvitationInsertSelectiveMessage(message: JSONObject, context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().invitationInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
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

        }, context, false, false, null, true, true), message)
    }
    
    
}
