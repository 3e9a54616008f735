/*
 * Sends a single JSON message through NetWorks.updateSelectiveById and reports the outcome to the
 * listener. It reports false on error, and on a reply, true only when the reply's code equals the
 * application's rightCode converted with Integer.valueOf.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object  IntroduceModle{
    fun sendMessage(message: JSONObject, context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().updateSelectiveById(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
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

        }, context, true, false, null, true, true), message)
    }

}
