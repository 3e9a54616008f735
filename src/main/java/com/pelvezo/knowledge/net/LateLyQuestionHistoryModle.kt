/*
 * Sends one JSON query through NetWorks.selectLatelyQuestionByUser and reports to the listener. It
 * gives false on error, or, on a reply, true only when the reply's code matches the application's
 * rightCode.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 *
 * 最近回答的文章
 * */
object  LateLyQuestionHistoryModle {
    fun sendMessage(message: JSONObject, context: Context, isFirst: Boolean, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectLatelyQuestionByUser(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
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

        }, context, isFirst, false, null, true, true), message)
    }
}
