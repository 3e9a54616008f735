/*
 * Sends answer-insert, file-save and interest-record requests through NetWorks, each with a
 * ProgressSubscriber that turns the response into a listener call. Every method follows one
 * pattern: onError reports false, and onNext reports true only when the Result code equals the
 * application's rightCode. The Result object is passed along in every case. The methods differ in
 * the NetWorks call they use and in one subscriber argument: the answer insert passes the caller's
 * View where the other three pass null. All four pass true as the final subscriber argument, and
 * the object holds no state of its own.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result

import com.cydavan.mall.BaseApplication

object AnswerQuestionModle {
    /**新增答案*/
    fun sendAnswerInsertSelectiveMessage(
        message: JSONObject,
        context: Context,
        view: View,
        listener: (boolean: Boolean, result: Result) -> Unit
    ){
        // Unlike the other three methods here, this one gives the subscriber the caller's view
        // instead of null. The parameter is a non-null View, so callers must supply one.
        NetWorks.getInstance().answerInsertSelective(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    // Logs message and code separately rather than the whole Result. The listener
                    // still receives the full object.
                    Log.d("result", "测试通过，消息发送失败 " + result.message)
                    Log.d("result", "测试通过，消息发送失败 " + result.code)
                    listener.invoke(false,result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // For example, if rightCode parses to 1, code 1 yields (true, result). Any
                    // other code, such as 0 or a negative value, yields (false, result).
                    if (((Integer.valueOf(BaseApplication.getInstance().rightCode)) == result.getCode())) {
                        listener.invoke(true,result)
                    }else{
                        listener.invoke(false,result)
                    }

                }

            }, context, false, false, view,true, true), message)
    }

    /**保存文件*/
    fun sendSaveFileMessage(
        message: JSONObject,
        context: Context,
        listener: (boolean: Boolean, result: Result) -> Unit
        ){
        // Saves a single file described by message. Apart from the NetWorks call it makes, it is
        // identical to sendSaveFilesMessage, subscriber arguments included.
        NetWorks.getInstance().saveFile(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false,result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (((Integer.valueOf(BaseApplication.getInstance().rightCode)) == result.getCode())) {
                        listener.invoke(true,result)
                    }else{
                        listener.invoke(false,result)
                    }

                }

            }, context, false, false,null, true, true), message)
    }

    /**保存多个文件*/
    fun sendSaveFilesMessage(
        message: JSONObject,
        context: Context,
        listener: (boolean: Boolean, result: Result) -> Unit
    ){
        // This is the multi-file variant. The JSON payload is forwarded unchanged, so its layout
        // is set entirely by the caller.
        NetWorks.getInstance().saveFiles(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false,result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (((Integer.valueOf(BaseApplication.getInstance().rightCode)) == result.getCode())) {
                        listener.invoke(true,result)
                    }else{
                        listener.invoke(false,result)
                    }

                }

            }, context, false, false,null, true, true), message)
    }

    /**
     * Records the user's interest question type from message. A false result can come from either
     * onError or a mismatched code in onNext, and the Boolean alone does not tell the two apart.
     */
    fun sendRecordUserInterestQuestionTypeMessage(
        message: JSONObject,
        context: Context,
        listener: (boolean: Boolean, result: Result) -> Unit
    ){
        NetWorks.getInstance().recordUserInterestQuestionType(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false,result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (((Integer.valueOf(BaseApplication.getInstance().rightCode)) == result.getCode())) {
                        listener.invoke(true,result)
                    }else{
                        listener.invoke(false,result)
                    }

                }

            }, context, false, false,null, true, true), message)
    }
}
