/*
 * Sends a question update through NetWorks and turns the reply into a (success, Result) callback.
 * True is passed only when onNext delivers a code equal to BaseApplication's rightCode; errors and
 * mismatched codes both give false.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

//更新问题 questionUpdateSelectiveById
object ChangeOfferModle {

    fun sendMessage(message: JSONObject, context: Context, listener: (boolean: Boolean, result: Result) -> Unit){
        // The final ProgressSubscriber flag is false here, whereas every AskModle request passes
        // true.
        NetWorks.getInstance().questionUpdateSelectiveById(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("ChangeOfferModle","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("ChangeOfferModle","测试通过，消息发送成功 "+result.toString())
                // Uses the same rightCode test as AskModle, so the two objects agree on what
                // counts as success.
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }

        }, context,false,false, null,true,false),message)
    }


}
