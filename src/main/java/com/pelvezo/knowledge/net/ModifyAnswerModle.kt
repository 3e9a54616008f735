/*
 * Sends answer-editing requests and turns each reply into a (success, Result) callback. Every
 * function logs the outgoing JSONObject, builds a ProgressSubscriber around an anonymous listener,
 * then passes the subscriber and the message to one NetWorks singleton method. Success is judged
 * the same way everywhere: onNext reports true only when the reply code equals the application's
 * rightCode, while onError and any other code report false. Callers get the Result in both cases,
 * so they can read it on failure too.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * Holds no fields, so its functions share no state between calls.
 */
object ModifyAnswerModle {

    // 获取修改答案数据
    fun sendMessage(
        message: JSONObject,
        context: Context,
        listener: (Boolean, Result) -> Unit
    ) {
        Log.d("result1","修改答案获取数据有问题: "+message.toString())
        // The subscriber is built before the request because NetWorks takes it as the callback
        // target. The caller's listener is invoked from its onError or onNext. This call passes
        // true as the first flag after context and null for the view.
        val subscriber = ProgressSubscriber<Result>(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result1", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result1", "测试通过，消息发送成功 " + result.toString())
                // A normal reply still counts as failure unless its code matches. For example, if
                // rightCode converts to 200 and result.code is 500, the listener gets false.
                if (Integer.valueOf(BaseApplication.getInstance().rightCode) == result.code) {
                    listener.invoke(true, result)
                }else {
                    listener.invoke(false, result)
                }
            }

        },context, true, false, null, true, true)

        NetWorks.getInstance().selectAnswerDetailByAnswerId(
            subscriber, message
        )
    }

    // 修改题目文件提交
    fun sendSaveFileMessage(
        message: JSONObject,
        context: Context,
        listener: (Boolean, Result) -> Unit
    ) {
        Log.d("result1","修改答案文件提交: "+message.toString())
        // The reply handling is the same as in sendMessage, but this logs under the tag "result"
        // and passes false as the first flag. The request goes to saveFile.
        val subscriber = ProgressSubscriber<Result>(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (Integer.valueOf(BaseApplication.getInstance().rightCode) == result.code) {
                    listener.invoke(true, result)
                }else {
                    listener.invoke(false, result)
                }
            }

        },context, false, false, null, true, true)

        NetWorks.getInstance().saveFile(
            subscriber,message
        )
    }

    // 修改题目多个文件提交
    fun sendSaveFilesMessage(
        message: JSONObject,
        context: Context,
        listener: (Boolean, Result) -> Unit
    ) {
        Log.d("result1","修改答案多个文件提交: "+message.toString())
        // The same pattern as the single-file upload, but the message is sent to saveFiles.
        val subscriber = ProgressSubscriber<Result>(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (Integer.valueOf(BaseApplication.getInstance().rightCode) == result.code) {
                    listener.invoke(true, result)
                }else {
                    listener.invoke(false, result)
                }
            }

        },context, false, false, null, true, true)

        NetWorks.getInstance().saveFiles(
            subscriber,message
        )
    }

    // 修改答案文件单个删除
    fun sendDeleteSelectMessage(
        message: JSONObject,
        context: Context,
        listener: (Boolean, Result) -> Unit
    ) {
        Log.d("result1","修改答案删除: "+message.toString())

        // A false result here can come from onError or from a code that does not match rightCode,
        // so the Result is the only way to tell them apart.
        val subscriber = ProgressSubscriber<Result>(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (Integer.valueOf(BaseApplication.getInstance().rightCode) == result.code) {
                    listener.invoke(true, result)
                }else {
                    listener.invoke(false, result)
                }
            }

        },context, false, false, null, true, true)

        NetWorks.getInstance().deleteSelect(
            subscriber,message
        )
    }

    // 修改答案题目提交答案
    fun sendModifyUpdateSelectiveByIdMessage(
        message: JSONObject,
        context: Context,
        view: View,
        listener: (Boolean, Result) -> Unit
    ) {
        Log.d("ModifyAnswerKt1","修改答案提交答案: "+message.toString())
        // This is the only function that takes a View, and it hands that View to
        // ProgressSubscriber where the others pass null. Like sendMessage, it passes true as the
        // first flag. It logs under the tag ModifyAnswerKt1.
        val subscriber = ProgressSubscriber<Result>(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("ModifyAnswerKt1", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("ModifyAnswerKt1", "测试通过，消息发送成功 " + result.toString())
                if (Integer.valueOf(BaseApplication.getInstance().rightCode) == result.code) {
                    listener.invoke(true, result)
                }else {
                    listener.invoke(false, result)
                }
            }

        },context, true, false, view, true, true)

        // Only the NetWorks method, the flags and the view differ from the other functions. The
        // success rule against rightCode is the same.
        NetWorks.getInstance().modifyUpdateSelectiveById(
            subscriber,message
        )
    }
}
