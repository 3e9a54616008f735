/*
 * Sends two requests through the NetWorks singleton, selectUsersByQuestionAnswerLikedLabel and
 * invitationInsertSelective, each with one JSON message. Each method builds a ProgressSubscriber
 * around an anonymous listener and passes it with the message; the network layer later calls
 * onError or onNext. The caller's listener then gets false on error, or, on a reply, true only
 * when the Result code equals the application's rightCode. sendInvitationInsertSelectiveMessage
 * mirrors the one in InviteFriendModle, with the same endpoint and subscriber arguments.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * 该数据为匹配用户的信息
 * */
object  InviteUserModle {
    fun sendSelectUsersByQuestionAnswerLikedLabelMessage(message: JSONObject, context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectUsersByQuestionAnswerLikedLabel(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 $result")
                listener.invoke(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 $result")
                // For example, with a rightCode of 200 and a reply code of 200 the listener gets
                // true, while a reply code of 500 gives false.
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
