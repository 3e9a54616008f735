/*
 * Wraps six request types (comments by question id, replies by comment id, report submission,
 * dictionary lists by type, and reply likes) around NetWorks calls. Every call builds a
 * ProgressSubscriber with an anonymous SubscriberOnNextListener that logs the Result and forwards
 * it with a success flag. The flag is true only when onNext sees a code equal to BaseApplication's
 * rightCode. The request methods share no state; each takes its own JSONObject message, Context
 * and callback. The only differences are the NetWorks method called, the last ProgressSubscriber
 * flag, and whether a View is passed to the subscriber.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * 获取有关问题等业务请求
 */
object ReplyModle {
    //***************************** 根据id(问题id)查找回复 **********************************
    fun sendSelectCommentDetailByCommentIdMessage(
            message: JSONObject,
            context: Context,
            listener: (success: Boolean, result: Result) -> Unit
    ) {
        // The last ProgressSubscriber argument is false here, as in the reply lookup below, but
        // true in the other four methods of this object.
        NetWorks.getInstance().selectCommentDetailByCommentId(
                ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 $result")
                        listener.invoke(false, result)
                    }
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 $result")
                        // Comparison works by value: Integer.valueOf parses rightCode, so "200"
                        // matches a code of 200, and any other code, such as 500, sends false
                        // along with the full Result.
                        if (Integer.valueOf(BaseApplication.getInstance().rightCode)
                                        .equals(result.code)) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }
                }, context, false, false, null, true, false),message
        )
    }

    //***************************** 根据id(id是回复id)查找评论 **********************************
    fun sendSelectCommentReplyDetailByCommentIdMessage(
            message: JSONObject,
            context: Context,
            listener: (success: Boolean, result: Result) -> Unit
    ) {
        // Same pattern as the comment lookup, using the reply-based endpoint. The caller reads the
        // returned data out of result in either branch.
        NetWorks.getInstance().selectCommentReplyDetailByCommentId(
                ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 $result")
                        listener.invoke(false, result)
                    }
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 $result")
                        if (Integer.valueOf(BaseApplication.getInstance().rightCode)
                                        .equals(result.code)) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }
                }, context, false, false, null, true, false),message
        )
    }

    //******************************* 举报 **********************************
    fun sendTipOffInsertSelectiveMessage(
            message: JSONObject,
            context: Context,
            listener: (success: Boolean, result: Result) -> Unit
    ) {
        // Submits a report. Here the last ProgressSubscriber argument switches to true, while the
        // view slot stays null.
        NetWorks.getInstance().tipOffInsertSelective(
                ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 $result")
                        listener.invoke(false, result)
                    }
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 $result")
                        if (Integer.valueOf(BaseApplication.getInstance().rightCode)
                                        .equals(result.code)) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }
                }, context, false, false, null, true, true),message
        )
    }

    //***************************** 获取数据字典集合 **********************************
    fun sendDictListByDictTypeMessage(
            message: JSONObject,
            context: Context,
            listener: (success: Boolean, result: Result) -> Unit
    ) {
        // Fetches a dictionary list with the same success rule. The one-line comparison below
        // behaves exactly like the split form used elsewhere.
        NetWorks.getInstance().dictListByDictType(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 $result")
                listener.invoke(false, result)
            }
            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 $result")
                if (Integer.valueOf(BaseApplication.getInstance().rightCode).equals(result.code)) {
                    listener.invoke(true, result)
                } else {
                    listener.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }

    //***************************** 点赞回复接口  **********************************
    fun sendLikesInsertSelectiveParameter(
            message: JSONObject,
            context: Context,
            view: View,
            listener: (success: Boolean, result: Result) -> Unit
    ) {
        // This is the only method that takes a View, and it passes that view to ProgressSubscriber
        // in place of the null that every other method uses.
        NetWorks.getInstance().likesInsertSelective(ProgressSubscriber(
                object : SubscriberOnNextListener<Result> {
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 $result")
                        listener.invoke(false, result)
                    }
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 $result")
                        if (Integer.valueOf(BaseApplication.getInstance().rightCode)
                                        .equals(result.code)) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }
                }, context, false, false, view, true, true),message)
    }
}
