/*
 * Wraps the question-related requests of the NetWorks singleton so that each one reports back
 * through a plain callback of (success flag, Result). Each public method builds a
 * ProgressSubscriber around an anonymous SubscriberOnNextListener and hands it to the matching
 * NetWorks call together with the caller's JSON body. Success is decided here rather than by the
 * transport: the flag is true only when the reply arrives through onNext and its code equals
 * BaseApplication's rightCode. The object holds no state, so calls are independent and may be made
 * in any order.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

//提问相关数据交互
object AskModle {

    //执行问题插入 questionInsertSelective
    fun sendQuestionInsertSelectiveMessage(message:JSONObject, context: Context, view: View, listener: (boolean: Boolean, result: Result) -> Unit){
        // This is the only method here that passes the caller's View into ProgressSubscriber;
        // every other method passes null in that slot, so a change to the constructor's parameters
        // must keep these two cases apart.
        NetWorks.getInstance().questionInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            // An error path still yields a Result, which is forwarded unchanged with false so the
            // caller has one code path for both failure kinds.
            override fun onError(result: Result) {
                // Logs under the shared tag "result", so output from all eight request methods is
                // interleaved under one tag.
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                // A delivered reply is not enough to count as success; its code must match the
                // application-wide rightCode. For example, if rightCode is 200, a reply with code
                // 200 reaches the listener as true, while one with code 401 reaches it as false.
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    // A server-side rejection is reported with the same false flag as a transport
                    // error, so callers that need to tell them apart must inspect the Result.
                    listener(false,result)
                }

            }

        }, context,false,false, view,true,true), message)
    }

    //根据问题名称查询标签 selectLabelByQuestionName
    fun sendSelectLabelByQuestionNameMessage(message: JSONObject, context: Context,listener: (boolean: Boolean, result: Result) -> Unit){
        // Same wrapping as the question insert, but with no View handed to ProgressSubscriber; the
        // remaining flags are identical.
        NetWorks.getInstance().selectLabelByQuestionName(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                // The rightCode comparison is repeated in every method, so a change to how success
                // is judged must be made in each copy.
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }

        }, context,false,false, null,true ,true),message)
    }


    //插入问答标签 qaLabelInsertSelective
    fun sendQaLabelInsertSelectiveMessage(message: JSONObject,context: Context,listener: (boolean: Boolean, result: Result) -> Unit){
        // Uses the same subscriber settings as the label lookup; only the NetWorks endpoint
        // differs.
        NetWorks.getInstance().qaLabelInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }

        }, context,false,false, null,true, true),message)
    }

    //保存单个文件 saveFile
    fun sendSaveFileMessage(message: JSONObject, context: Context,listener: (boolean: Boolean, result: Result) -> Unit){
        // Single-file save; the body is passed straight through, so its shape is whatever
        // NetWorks.saveFile expects.
        NetWorks.getInstance().saveFile(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }

        }, context,false,false, null,true, true),message)
    }

    //保存多个文件 saveFiles
    fun sendSaveFilesMessage(message: JSONObject, context: Context,listener: (boolean: Boolean, result: Result) -> Unit){
        // Multi-file counterpart of the method above, with identical subscriber settings and
        // result handling.
        NetWorks.getInstance().saveFiles(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }

        }, context,false,false, null,true, true),message)
    }

    //deleteSelect
    fun sendDeleteSelectMessage(message: JSONObject, context: Context,listener: (boolean: Boolean, result: Result) -> Unit){
        // Forwards the body to deleteSelect unchanged; nothing is validated here, so an empty
        // JSONObject is sent as is.
        NetWorks.getInstance().deleteSelect(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }
        }, context,false,false, null,true, true),message)
    }

    //selectUsersByQuestionAnswerLikedLabel
    fun sendSelectUsersByQuestionAnswerLikedLabelMessage(message: JSONObject, context: Context,listener: (boolean: Boolean, result: Result) -> Unit){
        // Same callback contract as the other methods: false on error or on any code other than
        // rightCode.
        NetWorks.getInstance().selectUsersByQuestionAnswerLikedLabel(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }

        }, context,false,false, null,true,true),message)
    }

    //按条件查询问题 selectQuestionByConditions
    fun sendSelectQuestionByConditionsMessage(message: JSONObject, context: Context,listener: (boolean: Boolean, result: Result) -> Unit){
        // Last of the eight wrappers; like the others it returns immediately, and the listener
        // fires later from the subscriber.
        NetWorks.getInstance().selectQuestionByConditions(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result","测试通过，消息发送失败 "+result.toString())
                listener(false,result)
            }

            override fun onNext(result: Result) {
                Log.d("result","测试通过，消息发送成功 "+result.toString())
                if (BaseApplication.getInstance().rightCode == result.code){
                    listener(true,result)
                }else{
                    listener(false,result)
                }
            }

        }, context,false,false, null,true,true),message)
    }
}
