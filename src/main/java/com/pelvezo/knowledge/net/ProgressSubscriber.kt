/*
 * Wraps an RxJava 1 subscription so that a request shows a progress dialog while it runs, and
 * hands each Result, or a Result built from the failure, to a SubscriberOnNextListener. Start
 * posts a show message to its ProgressDialogHandler, and completion or error posts the dismiss
 * message and drops the handler. The subscriber is also the dialog's cancel listener and
 * unsubscribes when the user cancels. It re-enables an optional button once a response or error
 * arrives.
 */
package com.pelvezo.knowledge.net

import android.content.Context
import android.util.Log
import android.view.View
import com.pelvezo.knowledge.ktview.kt.MainKt
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.cydavan.mall.BaseApplication
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.adapter.rxjava.HttpException
import rx.Subscriber

/**
 * <pre>
 * 带进度对话框的订阅者，返回的Result交给SubscriberOnNextListener处理
</pre> *
 */

class ProgressSubscriber<T>(
    var mSubscriberOnNextListener: SubscriberOnNextListener<Result>,
    var context: Context,
    var canShow: Boolean,
    var canCancel: Boolean,
    var button: View?,
    var isResultError: Boolean,
    var showToast: Boolean
) : Subscriber<T>(), ProgressCancelListener {

    private var mProgressDialogHandler: ProgressDialogHandler? = null


    private fun showProgressDialog() {

        if (mProgressDialogHandler != null && canShow) {
            mProgressDialogHandler!!.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget()
        }
    }

    private fun dismissProgressDialog() {
        if (mProgressDialogHandler != null && canShow) {
            mProgressDialogHandler!!.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget()
            // Dropping the handler turns later show or dismiss calls into no-ops, so only one
            // dismiss is ever sent. When canShow is false, no message is sent at all.
            mProgressDialogHandler = null
        }
    }

    init {
        // The handler is built on the constructing thread, which therefore needs a Looper. Passing
        // this means that cancelling the dialog calls onCancelProgress.
        mProgressDialogHandler = ProgressDialogHandler(context, this, canCancel)
    }

    override fun onStart() {
        showProgressDialog()
    }


    override fun onCompleted() {
        dismissProgressDialog()
    }

    override fun onError(e: Throwable) {
        Log.d("result", "获取的数据失败:$e")
        if (button != null) button!!.isClickable = true
        // The code stays 0 unless the failure is an HttpException, so the listener can tell HTTP
        // statuses such as 404 apart from network errors.
        var doNetCode = 0
        Log.e("progress", e.toString() + "")
        if (e is SocketTimeoutException) {
            ToastUtil.ToastCenter(context, "请求超时，请检查您的网络状态")
        } else if (e is ConnectException) {
            ToastUtil.ToastCenter(context, "无法连接服务器，请检查您的网络状态")
        } else if (e is HttpException) {
            doNetCode = e.code()
            doNetErr(doNetCode)
            e.printStackTrace()
        } else if (e is UnknownHostException) {
            ToastUtil.ToastCenter(context, "网络异常，请检查您的网络状态")
            e.printStackTrace()
            e.printStackTrace()
        } else {
            e.printStackTrace()
        }
        dismissProgressDialog()
        // The error Result carries that code, an empty message and a plain Any as its data.
        val result = Result(doNetCode, "", Any())
        mSubscriberOnNextListener.onError(result)
    }

    private fun doNetErr(code: Int) {
        when (code) {
            404 -> ToastUtil.ToastCenter(context, "请求接口异常")
            else -> ToastUtil.ToastCenter(context, "网络异常，请检查您的网络状态")
        }
    }

    override fun onNext(t: T) {
        if (button != null) {
            button!!.isClickable = true
        }
        val result = t as Result
        if (result != null) {
            Log.d("result1", "获取的数据成功: " + result.toString())
            // There are three outcomes. A Result with rightCode is forwarded. A Result with
            // loginCode calls sendLoginData on the main activity and is not forwarded. Any other
            // code is also forwarded, after a toast of the server message, but the toast appears
            // only when both showToast and isResultError are true.
            if (result.getCode() == BaseApplication.getInstance().rightCode) {
                mSubscriberOnNextListener.onNext(t)
            } else {
                if (result.getCode() == BaseApplication.getInstance().loginCode) {
                    MainKt.mActivity!!.sendLoginData()

                } else {
                    if (showToast && isResultError) {
                        Log.d("result1", "获取数据有问题: " + result.getMessage())
                        ToastUtil.ToastCenter(context, result.getMessage())
                    }
                    mSubscriberOnNextListener.onNext(t)
                }
            }
        }
    }

    /**
     * Unsubscribing stops any further onNext or onError calls for this request.
     */
    override fun onCancelProgress() {
        if (!this.isUnsubscribed) {
            this.unsubscribe()
        }
    }
}
