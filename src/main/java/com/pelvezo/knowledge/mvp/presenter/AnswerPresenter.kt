/*
 * Loads data for AnswerFragment: questions matching the user's interest labels, and the label list
 * itself. Both methods call AnswerModle and reject failed or empty responses. They then decrypt
 * result.data with BaseApplication's client key and parse the JSON inside the callback. The
 * question path also writes the server total into the fragment and compares it with the fragment's
 * current list size to tell the view whether the end has been reached.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.AnswerFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.AnswerContract
import com.pelvezo.knowledge.net.AnswerModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

import java.util.Date

/**
 * Holds the concrete AnswerFragment as view so it can read questionDataList and write serveTotal
 * directly, while results go back through mView from IPresenter.
 */
class AnswerPresenter(var view: AnswerFragment, var mContext: Context) : IPresenter<AnswerContract.view>(view), AnswerContract.presenter {

    override fun sendSelectUserInterestLabelQuestionParameter(parameter: JSONObject) {

        AnswerModle.sendSelectUserInterestLabelQuestionMessage(parameter, mContext) { success, result ->
            Log.d("AnswerFragment1", "返回回答数据")
            if (!success) {
                mView.get()?.showSelectQuestionErrorResult(success, result)
                return@sendSelectUserInterestLabelQuestionMessage
            }
            if (result.data == null) {
                mView.get()?.showSelectQuestionErrorResult(success, result)
                return@sendSelectUserInterestLabelQuestionMessage
            }
            try {
                var decrypt = JSONObject.parse(
                        EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                ) as JSONObject
                var isEnd = false
                if (!StringUtils.isNUll(DataUtils.getData(decrypt, "total"))) {
                    var total = DataUtils.getData(decrypt, "total").toDouble().toInt()
                    view.serveTotal = total
                    // The size is read before showSelectUserInterestLabelQuestionResult runs, so
                    // rows from this response are not counted.
                    isEnd = view.questionDataList.size >= total
                }
                var analysis = mutableListOf<QuestionEntity>()
                // Without rows the view still gets an empty list, together with the isEnd worked
                // out above.
                if (!StringUtils.isNUll(decrypt.getString("rows"))) {
                    analysis = QuestionUtils.analysis(JSONArray.parseArray(decrypt.getString("rows")))
                }
                mView.get()?.showSelectUserInterestLabelQuestionResult(success, isEnd, analysis)
            } catch (e: Exception) {
                mView.get()?.showSelectQuestionErrorResult(success, Result(0, e.toString(), Any()))
            }
        }
    }

    override fun sendSelectUserInterestAndHotLabelParameter() {
        AnswerModle.sendSelectUserInterestAndHotLabelMessage(mContext) { success, result ->
            Log.d("回答数据", "标签解析时间-》" + Date().time)
            if (!success) {
                mView.get()?.showSelectLabelErrorResult(success, result)
                return@sendSelectUserInterestAndHotLabelMessage
            }
            if (result.data == null) {
                mView.get()?.showSelectLabelErrorResult(success, result)
                return@sendSelectUserInterestAndHotLabelMessage
            }
            try {
                var decrypt = EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                var mdata = JSONArray.parseArray(decrypt)
                var mList = mutableListOf<AskLabelEntity>()
                mdata.stream().forEach {
                    var entity = AskLabelEntity("", "",
                            "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "",
                            "", false)
                    val item = it as JSONObject
                    entity.id = DataUtils.getData(item, "id")
                    entity.name = DataUtils.getData(item, "name")
                    entity.optId = DataUtils.getData(item, "optId")
                    mList.add(entity)
                }
                // A fixed label named 全部 is inserted at index 0 after parsing, and it alone passes
                // true as the last constructor argument. The parsed labels pass false and fill
                // only id, name and optId.
                mList.add(0, AskLabelEntity("", "全部",
                        "", "", "",  "", "", "",
                        "", "", "", "", "", "",
                         "", "",
                        "", true))
                mView.get()?.showSelectUserInterestAndHotLabelResult(success, mList)
            } catch (e: Exception) {
                // On a parse failure this method passes the original response Result on, while the
                // question method builds a new Result from the exception.
                mView.get()?.showSelectLabelErrorResult(success, result)
            }
        }

    }


}
