/*
 * Wraps seven search-related requests on the NetWorks singleton so that callers get a single
 * (success, result) callback instead of building a subscriber themselves. Each method wraps an
 * anonymous SubscriberOnNextListener in a ProgressSubscriber with the same fixed flags and passes
 * it to the matching NetWorks call. Where a method takes a JSONObject message, it goes in as the
 * second argument. A delivered response counts as success only when its code equals the
 * application's rightCode read as an Int. Any other code, and the error path, reach the listener
 * with false and the Result unchanged, so callers can still read it.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

object SearchModle {

    /**
     * 获取用户兴趣和热门标签
     */
    fun sendSelectUserInterestAndHotLabelMessage(context: Context, listener: (success: Boolean, result: Result) -> Unit) {
        // The five arguments after context are the same literals in all seven methods, so each
        // call has to be edited on its own to change them.
        NetWorks.getInstance().selectUserInterestAndHotLabel(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onNext(t: Result) {
                Log.d("result", "测试通过，消息发送成功 " + t.toString())
                // The code is compared on every response, and rightCode is read again each time.
                // For example, if rightCode converts to 200, a Result with code 200 gives true,
                // while code 500 falls to the else branch.
                if (BaseApplication.getInstance().rightCode.toInt().equals(t.code)) {
                    listener.invoke(true, t)
                } else {
                    // A mismatched code is still a delivered response, so it is reported as a
                    // failure with its full Result rather than routed through onError.
                    listener.invoke(false, t)
                }
            }

            // The error path reports false without looking at any code, so callers cannot tell it
            // apart from a wrong-code response except by reading the Result.
            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }
        }, context, false, false, null, true, true))
    }

    /**
     * 按 [message] 中的条件查询列表
     */
    fun sendSelectListMessage(message: JSONObject, context: Context, listener: (success: Boolean, result: Result) -> Unit) {
        // Methods that take a message pass it after the subscriber. The JSONObject is forwarded as
        // given, with no checks here, so an empty object is sent as is.
        NetWorks.getInstance().selectList(
                ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                    override fun onNext(t: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + t.toString())
                        if (BaseApplication.getInstance().rightCode.toInt().equals(t.code)) {
                            listener.invoke(true, t)
                        } else {
                            listener.invoke(false, t)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false, result)
                    }
                }, context, false, false, null, true, true), message)
    }

    /**
     * 获取用户的搜索历史
     */
    fun sendSelectSearchByUserHistoryMessage(context: Context, listener: (success: Boolean, result: Result) -> Unit) {
        NetWorks.getInstance().selectSearchByUserHistory(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onNext(t: Result) {
                Log.d("result", "测试通过，消息发送成功 " + t.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(t.code)) {
                    listener.invoke(true, t)
                } else {
                    listener.invoke(false, t)
                }
            }

            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }
        }, context, false, false, null, true, true))
    }

    /**
     * 获取今日热搜
     */
    fun sendSelectHotSearchTodayMessage(context: Context, listener: (success: Boolean, result: Result) -> Unit) {
        // This request carries no message; the subscriber is its only argument.
        NetWorks.getInstance().selectHotSearchToday(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onNext(t: Result) {
                Log.d("result", "测试通过，消息发送成功 " + t.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(t.code)) {
                    listener.invoke(true, t)
                } else {
                    listener.invoke(false, t)
                }
            }

            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }
        }, context, false, false, null, true, true))
    }

    /**
     * 按 [message] 中的条件查询问题
     */
    fun sendSelectQuestionByConditionsMessage(message: JSONObject, context: Context, listener: (success: Boolean, result: Result) -> Unit) {
        // The conditions object is passed through untouched, so any filtering depends entirely on
        // its contents.
        NetWorks.getInstance().selectQuestionByConditions(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onNext(t: Result) {
                Log.d("result", "测试通过，消息发送成功 " + t.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(t.code)) {
                    listener.invoke(true, t)
                } else {
                    listener.invoke(false, t)
                }
            }

            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * 查询问题详情
     */
    fun sendQuestionSelectQuestionDetailMessage(message: JSONObject, context: Context, listener: (success: Boolean, result: Result) -> Unit) {
        // The same success rule applies here: only a code matching rightCode yields true.
        NetWorks.getInstance().questionSelectQuestionDetail(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onNext(t: Result) {
                Log.d("result", "测试通过，消息发送成功 " + t.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(t.code)) {
                    listener.invoke(true, t)
                } else {
                    listener.invoke(false, t)
                }
            }

            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }
        }, context, false, false, null, true, true), message)
    }

    /**
     * 按内容查询标签
     */
    fun sendSelectLabelByContent(message: JSONObject, context: Context, listener: (success: Boolean, result: Result) -> Unit) {
        // As in the other methods, the Result reaches the listener on both branches, so the
        // boolean is the only success signal.
        NetWorks.getInstance().selectLabelByContent(ProgressSubscriber(object : SubscriberOnNextListener<Result> {
            override fun onNext(t: Result) {
                Log.d("result", "测试通过，消息发送成功 " + t.toString())
                if (BaseApplication.getInstance().rightCode.toInt().equals(t.code)) {
                    listener.invoke(true, t)
                } else {
                    listener.invoke(false, t)
                }
            }

            override fun onError(result: Result) {
                Log.d("result", "测试通过，消息发送失败 " + result.toString())
                listener.invoke(false, result)
            }
        }, context, false, false, null, true, true), message)
    }

}
