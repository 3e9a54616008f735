/*
 * Turns question-detail, attention, answer, interest, dictionary, tip-off, key and login requests
 * into plain callbacks. Each function passes the caller's JSON message to the matching NetWorks
 * method, wrapped in a ProgressSubscriber whose listener reports a (success, Result) pair. onError
 * always reports false; onNext reports true only when result.code equals BaseApplication's
 * rightCode, so a reply that arrives with another code also reaches the caller as false. The
 * object keeps no fields, so calls are independent and can be made in any order.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * Every function here has the same shape and differs only in the NetWorks endpoint and the
 * constructor arguments given to ProgressSubscriber, so a change to the success rule must be
 * repeated in each one.
 */
object QuestionDetailsModle {

    /**
     * 获取问答详情
     */
    fun sendMessage(message: JSONObject, context: Context,
                    listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // Only this call and sendLoginMessage pass true as the third ProgressSubscriber argument;
        // every other function passes false there. The fifth argument is null here, as in all
        // functions except the two attention calls.
        NetWorks.getInstance().selectQuestionDetail(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    // The whole Result is logged through toString before the callback, so the log
                    // line appears even when the listener itself throws.
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    // The same Result object is handed on, so the caller can still read its code
                    // or message after a failure.
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // A reply that reaches onNext is not enough for success. For example, if
                    // rightCode were 200 and the server answered with code 500, this check fails
                    // and the listener receives false with that Result.
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        // A business-level failure reaches the caller through the same false path
                        // as a transport error in onError, so the caller must inspect the Result
                        // to tell the two apart.
                        listener.invoke(false, result)
                    }
                }
            }, context, true, false, null, true, true
            ), message)
    }

    /**
     * 插入关注信息
     */
    fun sendAttentionInsertSelectiveMessage(message: JSONObject, context: Context,
                                            view: View,
                                            listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // Unlike the question-detail call, this passes the caller's view into ProgressSubscriber
        // in the fifth position; the flags otherwise match the other non-login requests.
        NetWorks.getInstance().attentionInsertSelective(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                // Success follows the same rightCode comparison as every other function, so the
                // caller sees a follow as done only when the server's code matches.
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }

                }
            }, context, false, false, view, true, true
            ), message)
    }

    /**
     * 取消关注信息
     */
    fun sendAttentionDeleteAttentionMessage(message: JSONObject, context: Context,
                                            view: View,
                                            listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // Passes exactly the same ProgressSubscriber arguments as the attention insert, including
        // the view, so follow and unfollow are handled alike and differ only in the endpoint.
        NetWorks.getInstance().attentionDeleteAttention(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                // onNext runs for any delivered reply; the boolean given to the listener comes
                // solely from the code comparison below.
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, view, true, true
            ), message)
    }

    /**
     * 查询问答详情包含的回答信息
     */
    fun sendSelectQuestionAnswerDetailMessage(message: JSONObject, context: Context,
                                              listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // The answer list for a question is fetched with the third flag false and no view, unlike
        // the question detail itself, which uses true.
        NetWorks.getInstance().selectQuestionAnswerDetail(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                // Whatever page or answer data the server returns stays inside the Result; nothing
                // is parsed or unpacked here before the listener runs.
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true
            ), message)
    }

    /**
     * 按 id 更新回答信息
     */
    fun sendAnswerUpdateSelectiveByIdParameter(message: JSONObject, context: Context,
                                               listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        NetWorks.getInstance().answerUpdateSelectiveById(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // The operands are swapped compared with the other functions, but Kotlin's ==
                    // is symmetric and null-safe, so the outcome is the same.
                    if (result.code == BaseApplication.getInstance().rightCode) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true
            ), message)
    }

    /**
     * 发送兴趣请求
     */
    fun sendRecordUserInterestQuestionTypeMessage(message: JSONObject, context: Context,
                                                  listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // This log line is written before the request starts, on every call, whether or not the
        // request later succeeds.
        Log.d("QuestionDetailsPresenter1", "6 发送感兴趣请求->")
        NetWorks.getInstance().recordUserInterestQuestionType(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                // The listener receives the same pair of values as every other function here, so
                // an interest record counts as stored only when its code matches rightCode.
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true
            ), message)
    }

    /**
     * 根据数据字典类型查询数据字典列表
     */
    fun sendDictListByDictTypeMessage(message: JSONObject, context: Context,
                                      listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // The dictionary type to query must already be inside the message; this function adds
        // nothing to the JSON before sending it.
        NetWorks.getInstance().dictListByDictType(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // A non-matching code yields false even when the reply contains a list, so
                    // callers should not read entries from a false result as valid.
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true
            ), message)
    }


    /**
     * 发起举报
     */
    fun sendTipOffInsertSelectiveMessage(message: JSONObject, context: Context,
                                         listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // A tip-off is sent with the same arguments as the other non-login requests, so its
        // progress and error handling follow the same ProgressSubscriber path.
        NetWorks.getInstance().tipOffInsertSelective(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true
            ), message)
    }

    /**
     * 获取 RSA 信息
     */
    fun sendRSAMessage(message: JSONObject, context: Context,
                       listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // The Result is passed on untouched, so any key material in it is left for the caller to
        // extract; this function neither stores nor caches it.
        NetWorks.getInstance().getRSA(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true
            ), message)
    }


    /**
     * 获取 key
     */
    fun sendKeyMessage(message: JSONObject, context: Context,
                       listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // Like sendRSAMessage, each call makes a fresh request, because the object holds no state
        // to reuse an earlier answer.
        NetWorks.getInstance().getKey(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, false, false, null, true, true
            ), message)
    }


    /**
     * 登录
     */
    fun sendLoginMessage(message: JSONObject, context: Context,
                         listener: (success: Boolean, reslut: Result) -> Unit,
    ) {
        // Uses true as the third ProgressSubscriber argument, matching sendMessage and no other
        // function in this object.
        NetWorks.getInstance().login(
            ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false, result)
                }

                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // The login counts as successful only when the code matches rightCode; any
                    // other code reaches the caller as false together with the server's Result.
                    if (BaseApplication.getInstance().rightCode == result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }
            }, context, true, false, null, true, true
            ), message)
    }

}
