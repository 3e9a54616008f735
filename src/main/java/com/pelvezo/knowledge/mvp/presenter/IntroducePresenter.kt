/*
 * Sends the introduce request through IntroduceModle and forwards the flag and Result unchanged to
 * the view's showResult, skipping the call when mView.get() gives null.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.kt.IntroduceKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.IntroduceContract
import com.pelvezo.knowledge.net.IntroduceModle
import com.pelvezo.knowledge.net.NetBeen.Result

class IntroducePresenter(var view: IntroduceKt, var mContext: Context) :
        IPresenter<IntroduceContract.view>(view), IntroduceContract.Presenter {

    /**
     * No decryption or parsing happens in this method.
     */
    override fun sendParameter(parameter: JSONObject) {
        IntroduceModle.sendMessage(parameter, mContext) { b: Boolean, result: Result ->
            mView.get()?.showResult(b, result)
        }
    }

}
