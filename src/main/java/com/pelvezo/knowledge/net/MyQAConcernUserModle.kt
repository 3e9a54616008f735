/*
 * Sends a JSON query to NetWorks.selectAttentionUserByUser through a ProgressSubscriber, then
 * reports the outcome to a callback as a success flag plus the Result.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object MyQAConcernUserModle {
    fun sendMessage(message: JSONObject,context: Context, listener: (Boolean, Result) -> Unit){
        NetWorks.getInstance().selectAttentionUserByUser(ProgressSubscriber(object : SubscriberOnNextListener<Result>{
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 ${result.toString()}")
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                // The flag is true only when the reply's code equals the application's rightCode;
                // any other code still hands over the Result, but with false.
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        },context,false,false,null,true,true),message)
    }
}
