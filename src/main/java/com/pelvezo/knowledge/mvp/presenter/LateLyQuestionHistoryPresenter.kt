/*
 * Requests the user's recent question history through LateLyQuestionHistoryModle and hands it to
 * the view. A failed call or null data goes straight to showErrorResult. Otherwise the payload is
 * decrypted and parsed. Paging is finished when view.dataStr already holds at least the reported
 * total, and the rows are converted by QuestionUtils.analysisHistory. Exceptions on that path are
 * reported as an error result with code 0.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.questions.LatelyQuestionHistoryKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.LateLyQuestionHistoryContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.LateLyQuestionHistoryModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

class LateLyQuestionHistoryPresenter(view: LatelyQuestionHistoryKt, mContext: Context) : IPresenter<LateLyQuestionHistoryContract.view>(view), LateLyQuestionHistoryContract.Presenter {

    var view = view
    var mContext = mContext

    /**
     * isFirst is only passed through to the model call.
     */
    override fun sendParameter(parameter: JSONObject, isFirst: Boolean) {
        LateLyQuestionHistoryModle.sendMessage(parameter, mContext, isFirst, { b, result ->
            if (!b) {
                mView.get()?.showErrorResult(b, result)
                return@sendMessage
            }
            if (result.data == null) {
                mView.get()?.showErrorResult(b, result)
                return@sendMessage
            }
            try {
                var resultList: MutableList<QuestionEntity> = ArrayList()
                // The response payload is encrypted
                var dataObj = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                var isFinish = false
                if (!StringUtils.isNUll(DataUtils.getData(dataObj, "total")) &&
                        (view.dataStr.size >= DataUtils.getData(dataObj, "total").toDouble())) {
                    isFinish = true
                }
                // Rows are parsed whether or not a total was present. Without rows, resultList
                // stays empty but is still shown as a result.
                if (!StringUtils.isNUll(DataUtils.getData(dataObj, "rows"))) {
                    resultList = QuestionUtils.analysisHistory(view, JSONArray.parseArray(DataUtils.getData(dataObj, "rows")))
                }
                mView.get()?.showResult(b, isFinish, resultList)
            } catch (e: Exception) {
                // The b passed here is true, since failed calls returned earlier.
                mView.get()?.showErrorResult(b, Result(0, e.toString(), Any()))
            }
        })
    }
}
