/*
 * Wraps each question, label, file and user request of the NetWorks singleton in a
 * ProgressSubscriber and turns the reply into one success flag for the caller's listener. Every
 * method follows the same path. The JSONObject message goes straight into a NetWorks call, and the
 * anonymous SubscriberOnNextListener then receives either onError or onNext. onNext reports
 * success only when result.code equals BaseApplication's rightCode read as an Int. The listener
 * gets the Result in both cases, so callers can read it even on failure, and the object keeps no
 * state between calls.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object ModifyAskModle {
    /**
     * Forwards message to selectQuestionDetail with no view. This method and
     * sendQuestionUpdateSelectiveByIMessage are the only ones here whose third ProgressSubscriber
     * argument is true.
     */
    fun sendMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        NetWorks.getInstance().selectQuestionDetail(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            // A failed request reaches the listener as false with the error Result, and no code is
            // checked on this path.
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                // rightCode is read again on every reply, so a change to it in BaseApplication
                // affects later replies. For example, if rightCode converts to 200, a reply code
                // of 200 gives true and 401 gives false.
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, true, false, null, true, true), message)
    }
    /**
     * Forwards message to questionInsertSelective and hands the view to ProgressSubscriber. Apart
     * from sendQuestionUpdateSelectiveByIMessage, this is the only method here that passes a
     * non-null view.
     */
    fun sendQuestionInsertSelectiveMessage(message: JSONObject, context: Context,view:View, listener: ((success: Boolean, result: Result) -> Unit)) {
        NetWorks.getInstance().questionInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, view, true, true), message)
    }

    /**
     * Forwards message to selectLabelByQuestionName with the argument set that most methods here
     * share: false, false, no view, true, true.
     */
    fun sendSelectLabelByQuestionNameMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        NetWorks.getInstance().selectLabelByQuestionName(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * Forwards message to qaLabelInsertSelective. A reply with a non-matching code is reported as
     * false even though onNext ran.
     */
    fun sendQaLabelInsertSelectiveMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        NetWorks.getInstance().qaLabelInsertSelective(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }


    /**
     * Forwards message to saveFile. Like sendQuestionUpdateSelectiveByIMessage, it logs under the
     * tag resultMA, including one entry written before the request starts.
     */
    fun sendSaveFileMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        Log.d("resultMA", "文件测试通过，消息发送")
        NetWorks.getInstance().saveFile(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("resultMA", "文件测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("resultMA", "文件测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * Forwards message to saveFiles with the shared argument set. Each branch, onError and onNext,
     * invokes the listener once with the Result.
     */
    fun sendSaveFilesMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        NetWorks.getInstance().saveFiles(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * Forwards message to deleteSelect; nothing here validates the message before the call.
     */
    fun sendDeleteSelectMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        NetWorks.getInstance().deleteSelect(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * Forwards message to selectUsersByQuestionAnswerLikedLabel with the shared arguments, and the
     * listener receives the full Result to read from.
     */
    fun sendSelectUsersByQuestionAnswerLikedLabelMessage(message: JSONObject, context: Context, listener: ((success: Boolean, result: Result) -> Unit)) {
        NetWorks.getInstance().selectUsersByQuestionAnswerLikedLabel(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("result", "测试通过，消息发送成功 " + result.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * Forwards message to questionUpdateSelectiveById with the third flag true and the given view.
     * No other method here makes both of these choices together.
     */
    fun sendQuestionUpdateSelectiveByIMessage(message: JSONObject, context: Context, view:View, listener: ((success: Boolean, result: Result) -> Unit)) {
        Log.d("resultMA", "消息发送 ")
        NetWorks.getInstance().questionUpdateSelectiveById(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onError(result: Result) {
                // Logs only result.message rather than the whole Result, unlike the other methods
                // here.
                Log.d("resultMA", "测试通过，消息发送失败 " + result.message)
                listener?.invoke(false, result)
            }

            override fun onNext(result: Result) {
                Log.d("resultMA", "测试通过，消息发送成功 " + result.message)
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)) {
                    listener?.invoke(true, result)
                } else {
                    listener?.invoke(false, result)
                }
            }
        }, context, true, false, view, true, true), message)
    }

}
