/*
 * Wraps a set of server calls behind one-shot callbacks. Each public method hands the caller's
 * JSONObject to a matching call on the shared NetWorks instance and wraps a listener in a
 * ProgressSubscriber. Every method reports back through listener(success, result), where success
 * is true only when the result's code equals the rightCode held by the BaseApplication instance;
 * mismatched codes and error results both arrive as false with the Result attached. The object
 * keeps no state of its own, so the methods can be called in any order, and they differ only in
 * which NetWorks call they use and in the third flag and optional View given to
 * ProgressSubscriber.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import com.cydavan.mall.BaseApplication

/**
 * Stateless singleton; every method repeats the same anonymous SubscriberOnNextListener, so a
 * change to the success rule has to be made in all sixteen copies to keep them consistent.
 */
object AnswerDetailsModle {
    /**
     * Sends the message through selectAnswerDetailByAnswerId. This and sendLoginMessage are the
     * only two methods here that pass true as the first Boolean to ProgressSubscriber; all the
     * others pass false. No View is given, so null goes in the fifth position.
     */
    public fun sendSelectAnswerDetailByAnswerIdParameter(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().selectAnswerDetailByAnswerId(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        // Logs the whole Result via toString at debug level on every response,
                        // whatever the code turns out to be.
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        // Kotlin == calls equals() here, so any code that differs from rightCode
                        // goes to the false branch. For example, with rightCode 200 and
                        // result.code 500 the listener gets (false, result), while the same 500
                        // through onError also gives (false, result).
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    // Failures reach this path already wrapped in a Result. The Boolean is false
                    // here and also for a wrong code, so a caller that must tell a rejected
                    // request from a failed one has to inspect the Result itself.
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, true,false,null,true,true
                ), message)
    }


    /**
     * Same flow as the answer-detail call, but through selectAnswerCommentDetailByAnswerId and
     * with false as the first flag. The extra log line before the request is written on every
     * call, even if no response ever arrives.
     */
    public fun sendSelectAnswerCommentDetailByAnswerIdParameter(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        Log.d("AnswerDetailsKt1","调用评论详情->")
        NetWorks.getInstance().selectAnswerCommentDetailByAnswerId(
            ProgressSubscriber(object :
                SubscriberOnNextListener<Result> {
                override fun onNext(result: Result) {
                    Log.d("result", "测试通过，消息发送成功 " + result.toString())
                    // Same code check as the other handlers: the listener fires exactly once per
                    // onNext, with true only on a match.
                    if (BaseApplication.getInstance().rightCode==result.code) {
                        listener.invoke(true, result)
                    } else {
                        listener.invoke(false, result)
                    }
                }

                override fun onError(result: Result) {
                    Log.d("result", "测试通过，消息发送失败 " + result.toString())
                    listener.invoke(false,result)
                }
            }, context, false,false,null,true,true
            ), message)
    }


    /**
     * Routes the message to answerUpdateSelectiveById. Unlike the methods above, the caller's View
     * is handed to ProgressSubscriber as its fifth argument. The parameter is non-null, so callers
     * without a View cannot use this method.
     */
    public fun sendAnswerUpdateSelectiveByIdParameter(message:JSONObject,context:Context,view:View, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().answerUpdateSelectiveById(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,view,true,true
                ), message)
    }


    /**
     * Mirrors sendAnswerUpdateSelectiveByIdParameter, including the View argument and flags, but
     * calls modifyUpdateSelectiveById.
     */
    public fun sendModifyUpdateSelectiveByIdParameter(message:JSONObject,context:Context,view:View, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().modifyUpdateSelectiveById(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,view,true,true
                ), message)
    }


    /**
     * Sends through favoritesInsertSelective with the caller's View. Together with
     * sendFavoritesCancelCollectionParameter it forms a pair whose flags and View handling match,
     * so one listener shape serves both the add and the remove path.
     */
    public fun sendFavoritesInsertSelectiveParameter(message:JSONObject,context:Context,view: View, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().favoritesInsertSelective(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,view!!,true,true
                ), message)
    }


    /**
     * Counterpart of sendFavoritesInsertSelectiveParameter that calls favoritesCancelCollection;
     * arguments and result handling are identical.
     */
    public fun sendFavoritesCancelCollectionParameter(message:JSONObject,context:Context,view: View, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().favoritesCancelCollection(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,view!!,true,true
                ), message)
    }


    /**
     * One of two entry points to likesInsertSelective; this one forwards the caller's View to
     * ProgressSubscriber.
     */
    public fun sendLikesInsertSelectiveParameter(message:JSONObject,context:Context,view:View, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().likesInsertSelective(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,view, true,true
                ), message)
    }


       /**
        * Also calls likesInsertSelective, but takes no View and passes null instead, for callers
        * that have no View at hand. Everything else matches sendLikesInsertSelectiveParameter.
        */
       public fun sendItemLikesInsertSelectiveParameter(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().likesInsertSelective(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,null,true,true
                ), message)
    }

                /**
                 * Sends the message through tipOffInsertSelective with no View and false as the
                 * first flag.
                 */
                public fun sendTipOffInsertSelectiveMessage(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().tipOffInsertSelective(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,null,true,true
                ), message)
    }
    /**
     * Passes the message to dictListByDictType. Whatever the server returns is left inside the
     * Result for the listener to read; this method only reports whether the code matched.
     */
    public fun sendDictListByDictTypeMessage(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().dictListByDictType(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,null,true,true
                ), message)
    }
    /**
     * Calls attentionDeleteAttention with the caller's View; it pairs with
     * sendAttentionInsertSelectiveMessage, which uses the same flags and View handling.
     */
    public fun sendAttentionDeleteAttentionMessage(message:JSONObject,context:Context,view: View, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().attentionDeleteAttention(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,view, true,true
                ), message)
    }


    /**
     * Insert side of the attention pair, through attentionInsertSelective; listener semantics are
     * the same as for the delete call.
     */
    public fun sendAttentionInsertSelectiveMessage(message:JSONObject,context:Context,view: View, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().attentionInsertSelective(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,view, true,true
                ), message)
    }


    /**
     * Writes a log line under its own tag before sending through recordUserInterestQuestionType,
     * so the request attempt shows in the log even if no callback follows.
     */
    public fun sendRecordUserInterestQuestionTypeMessage(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        Log.d("QuestionDetailsPresenter1","6 发送感兴趣请求->")
        NetWorks.getInstance().recordUserInterestQuestionType(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,null, true,true
                ), message)
    }
    /**
     * Calls getRSA with no View and false as the first flag. The Result is passed to the listener
     * unchanged, so any value the caller needs from it must be read there.
     */
    public fun sendRSAMessage(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().getRSA(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,null, true,true
                ), message)
    }

    /**
     * Same arguments as sendRSAMessage but through getKey. The two are separate requests, and
     * nothing here orders them; a caller needing both must chain them in its listeners.
     */
    public fun sendKeyMessage(message:JSONObject,context:Context, listener:(Boolean,Result)->Unit) {
        NetWorks.getInstance().getKey(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, false,false,null,true,true
                ), message)
    }


    /**
     * Sends the message through login. Like the answer-detail call, it passes true as the first
     * Boolean to ProgressSubscriber. The explicit Unit return type makes no difference, since
     * every other method here also returns Unit.
     */
    public fun sendLoginMessage(message: JSONObject, context: Context, listener:(Boolean,Result)->Unit):Unit
    {
        NetWorks.getInstance().login(
                ProgressSubscriber(object :
                        SubscriberOnNextListener<Result> {
                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 " + result.toString())
                        // As in every other handler here, success is decided only by the code
                        // match; the rest of the Result is not checked before the listener is
                        // called with true.
                        if (BaseApplication.getInstance().rightCode==result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }

                    // A failed login still reaches the listener once, with false and the Result,
                    // so the caller's false branch must handle both a wrong code and a failed
                    // request.
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 " + result.toString())
                        listener.invoke(false,result)
                    }
                }, context, true,false,null,true,true
                ), message)
    }

}
