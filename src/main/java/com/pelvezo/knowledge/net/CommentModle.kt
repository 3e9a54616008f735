/*
 * Wraps three calls on the shared NetWorks instance so each reports back through one (Boolean,
 * Result) callback: inserting a comment, saving one file and saving several files. Every method
 * hands NetWorks the JSON message unchanged, together with a ProgressSubscriber built around an
 * anonymous SubscriberOnNextListener. A delivered result counts as success only when its code
 * equals BaseApplication's rightCode. An error and any other code both give false, so callers must
 * read the Result to tell the two apart.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object CommentModle {
    /**
     * Only this method passes the caller's View into the ProgressSubscriber; the two save methods
     * pass null there.
     */
    fun sendCommentInsertSelectiveMessage(
        message: JSONObject,
        context: Context,
        view: View,
        listener: (isTrue: Boolean, Result) -> Unit
    ) {
        NetWorks.getInstance().commentInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            // The listener gets false along with the error's Result, so it must not assume that
            // Result carries a success code.
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())

                // Example: if rightCode were 200, a result with code 200 calls listener(true,
                // ...). A result with code 500 still arrives through onNext but calls
                // listener(false, ...).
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
     * Same flow as sendSaveFileMessage; only the NetWorks call differs, saveFiles instead of
     * saveFile.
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
