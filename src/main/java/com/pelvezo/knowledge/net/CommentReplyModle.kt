/*
 * Gives comment replies the same helpers: one method posts a reply, and two save one file or
 * several, each through the shared NetWorks instance. Each builds a ProgressSubscriber whose
 * listener turns the outcome into a (Boolean, Result) callback, and passes the JSON message
 * through as given. Success means the result arrived through onNext and its code equals
 * BaseApplication's rightCode. An error or any other code gives false with the same Result.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object CommentReplyModle {
    /**
     * The reply request passes the given View to ProgressSubscriber, whereas both save methods
     * below pass null.
     */
    fun sendCommentReplyInsertSelectiveMessage(
        message: JSONObject,
        context: Context,
        view: View,
        listener: (isTrue: Boolean, Result) -> Unit
    ) {
        NetWorks.getInstance().commentReplyInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                // Errors reach the listener as false too, so false alone does not say whether the
                // request failed or the server answered with another code.
                listener(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())

                if (BaseApplication.getInstance().rightCode == result.code) {
                    listener(true, result)
                } else listener(false, result)
            }
        }, context, false, false, view, true, true), message)
    }

    fun sendSaveFileMessage(
        message: JSONObject,
        context: Context,
        listener: (isTrue: Boolean, Result) -> Unit
    ) {
        NetWorks.getInstance().saveFile(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())

                if (BaseApplication.getInstance().rightCode == result.code) {
                    listener(true, result)
                } else listener(false, result)
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * Same flow as sendSaveFileMessage above, calling saveFiles instead of saveFile.
     */
    fun sendSaveFilesMessage(
        message: JSONObject,
        context: Context,
        listener: (isTrue: Boolean, Result) -> Unit
    ) {
        NetWorks.getInstance().saveFiles(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())

                if (BaseApplication.getInstance().rightCode == result.code) {
                    listener(true, result)
                } else listener(false, result)
            }
        }, context, false, false, null, true, true), message)
    }
}
