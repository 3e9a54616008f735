/*
 * Runs the search screen's server calls and hands their results to the view. Each method starts
 * one SearchModle request with mContext. Its callback decrypts the reply's data with the
 * application's clientEncryptPublicKey, parses it with fastjson and sends a typed result to the
 * view through mView.get(). When mView.get() yields null, the result is dropped. The condition
 * search also reads isEdsearch and questionData from the view, so it depends on the view's state
 * at the time of the call and again when the reply arrives.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.entity.search.HotSearchEntity
import com.pelvezo.knowledge.ktview.kt.questions.SearchKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.SearchContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.SearchModle
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

import java.util.ArrayList

/**
 * The same SearchKt instance is kept as view and also passed to IPresenter. The typed view field
 * is read directly for isEdsearch and questionData, while results go out through the nullable
 * mView.get().
 */
class SearchPresenter(var view: SearchKt, var mContext: Context) :
    IPresenter<SearchContract.view>(view), SearchContract.Presenter {


    /**
     * 查询用户兴趣和热门标签
     */
    override fun sendSelectUserInterestAndHotLabelParameter() {
        // When the reply's data is null, the callback returns without calling the view at all,
        // whatever isSuccess is. A caller waiting for showSelectUserInterestAndHotLabelResult gets
        // nothing in that case.
        SearchModle.sendSelectUserInterestAndHotLabelMessage(
            mContext
        ) { isSuccess, baseNetEntity ->
            if (baseNetEntity.data == null) return@sendSelectUserInterestAndHotLabelMessage
            var dataMain = JSONObject.parse(
                EnDecryptionUtil.decrypt(
                    baseNetEntity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
                )
            ) as JSONObject
            var questionList: MutableList<QuestionEntity> = ArrayList()
            //回传到view层
            mView.get()?.showSelectUserInterestAndHotLabelResult(isSuccess, questionList)
        }

    }

    /**
     * 查询列表
     */
    override fun sendSelectListParameter(parameter: JSONObject) {
        // As with the interest query, a reply with null data ends the callback before any view
        // method is called. No exception handling wraps the decrypt or the cast, so a failure
        // there propagates out of the callback.
        SearchModle.sendSelectListMessage(
            parameter,
            mContext
        ) { isSuccess, baseNetEntity ->
            if (baseNetEntity.data == null) return@sendSelectListMessage
            var dataMain = JSONObject.parse(
                EnDecryptionUtil.decrypt(
                    baseNetEntity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
                )
            ) as JSONObject
            var questionList: MutableList<QuestionEntity> = ArrayList()
            //回传到view层
            mView.get()?.showSelectListResult(isSuccess, questionList)
        }
    }

    /**
     * 查询个人搜索历史
     */
    override fun sendSelectSearchByUserHistoryParameter() {
        // The decrypted text is parsed as a JSON array, not an object. Each element is cast to
        // JSONObject with no try block here, so an element that is not an object throws inside the
        // callback and the view is not notified.
        SearchModle.sendSelectSearchByUserHistoryMessage(
            mContext
        ) { isSuccess, baseNetEntity ->
            if (baseNetEntity.data == null) return@sendSelectSearchByUserHistoryMessage
            var dataMain = EnDecryptionUtil.decrypt(
                baseNetEntity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
            )
            var hotSearchList: MutableList<HotSearchEntity> = ArrayList()
            var array = JSONArray.parseArray(dataMain)
            // Each array element becomes one HotSearchEntity, and list order follows array order.
            // For example, an element holding content "abc" and searchNums "3" yields an entity
            // with content "abc" and searchNums "3". The empty-string constructor arguments are
            // overwritten by whatever DataUtils.getData returns.
            array.forEachIndexed { index, anyValue ->
                var hotSearchEntity =
                    HotSearchEntity("", "", "", "", "", "")
                hotSearchEntity.content = DataUtils.getData(anyValue as JSONObject, "content")
                hotSearchEntity.id = DataUtils.getData(anyValue, "id")
                hotSearchEntity.userId = DataUtils.getData(anyValue, "userId")
                hotSearchEntity.createTime = DataUtils.getData(anyValue, "createTime")
                hotSearchEntity.updateTime = DataUtils.getData(anyValue, "updateTime")
                hotSearchEntity.searchNums = DataUtils.getData(anyValue, "searchNums")
                hotSearchList.add(hotSearchEntity)
            }
            //回传到view层
            mView.get()?.showSelectSearchByUserHistoryResult(isSuccess, hotSearchList)

        }
    }

    /**
     * 查询每日热搜
     */
    override fun sendSelectHotSearchTodayParameter() {
        // This uses the same decrypt, array parse and six-field mapping as the history query. Only
        // the request and the view method it reports to differ, so a change to the HotSearchEntity
        // fields must be made in both places.
        SearchModle.sendSelectHotSearchTodayMessage(mContext
        ) { isSuccess, baseNetEntity ->
            if (baseNetEntity.data == null) return@sendSelectHotSearchTodayMessage
            var dataMain = EnDecryptionUtil.decrypt(
                baseNetEntity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
            )
            var hotSearchList: MutableList<HotSearchEntity> = ArrayList()
            var array = JSONArray.parseArray(dataMain)
            array.forEachIndexed { index, anyValue ->
                var hotSearchEntity =
                    HotSearchEntity("", "", "", "", "", "")
                hotSearchEntity.content = DataUtils.getData(anyValue as JSONObject, "content")
                hotSearchEntity.id = DataUtils.getData(anyValue, "id")
                hotSearchEntity.userId = DataUtils.getData(anyValue, "userId")
                hotSearchEntity.createTime = DataUtils.getData(anyValue, "createTime")
                hotSearchEntity.updateTime = DataUtils.getData(anyValue, "updateTime")
                hotSearchEntity.searchNums = DataUtils.getData(anyValue, "searchNums")
                hotSearchList.add(hotSearchEntity)
            }
            //回传到view层
            mView.get()?.showSelectHotSearchTodayResult(isSuccess, hotSearchList)

        }
    }

    /**
     * 按条件查询问题
     */
    override fun sendSelectQuestionByConditionsParameter(parameter: JSONObject) {
        // The reply of a suggestion query sent before the search was started (or the other way
        // round) is dropped, so it never lands in the other panel.
        val suggestion = view.isEdsearch
        // The captured suggestion flag is compared with the view's current isEdsearch when the
        // reply arrives. A mismatch discards the reply without any view call.
        SearchModle.sendSelectQuestionByConditionsMessage(
            parameter
            , mContext
        ) { isSuccess, baseNetEntity ->
            if (suggestion != view.isEdsearch) return@sendSelectQuestionByConditionsMessage
            var questionList: MutableList<QuestionEntity> = ArrayList()
            // 是否加载完所有数据
            var allDataLoad = false
            // Every other exit of this callback calls showSelectQuestionByConditionsResult. Here
            // it sends an empty list and allDataLoad false.
            if (!isSuccess) {
                mView.get()?.showSelectQuestionByConditionsResult(isSuccess,allDataLoad, questionList)
                return@sendSelectQuestionByConditionsMessage
            }
            // A successful reply with no data is reported as success with an empty list. The view
            // can tell it apart from a failure only by isSuccess.
            if (baseNetEntity.data == null) {
                mView.get()?.showSelectQuestionByConditionsResult(isSuccess,allDataLoad,questionList)
                return@sendSelectQuestionByConditionsMessage
            }
            try {
                var dataMain = JSONObject.parse(
                    EnDecryptionUtil.decrypt(
                        baseNetEntity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
                    )
                ) as JSONObject
                // 判断全部数据是否加载完毕
                if (!StringUtils.isNUll(DataUtils.getData(dataMain, "total"))) {
                    // total is parsed as a Double and compared with the number of questions the
                    // view already holds. That count is read before this reply's rows are
                    // delivered. Example: total "25" with 20 held gives false, so this page is
                    // delivered with allDataLoad false. A later reply, with the 25 rows held,
                    // gives true.
                    var total = DataUtils.getData(dataMain, "total").toDouble()
                    var allSize = view.questionData.size
                    if (allSize>=total){
                        allDataLoad = true
                    }
                }
                // rows is parsed only when StringUtils.isNUll says it is present. Otherwise
                // questionList stays the empty list created above, and the result still reaches
                // the view.
                if (!StringUtils.isNUll(dataMain.getString("rows"))) questionList =
                    QuestionUtils.analysis(JSONArray.parseArray(dataMain.getString("rows")))

                //回传到view层
                mView.get()?.showSelectQuestionByConditionsResult(isSuccess, allDataLoad, questionList)
            } catch (e: Exception) {
                // Any decrypt, cast or parse failure is reported as unsuccessful.
                // allDataLoad keeps whatever value was set before the failure.
                mView.get()?.showSelectQuestionByConditionsResult(false,allDataLoad, questionList)
            }

        }

    }


    /**
     * 详情界面 问题查询问题详情
     */
    override fun sendQuestionSelectQuestionDetailParameter(parameter: JSONObject) {
        // A reply with null data returns before the view is called, and decrypt or parse errors
        // are not caught here.
        SearchModle.sendQuestionSelectQuestionDetailMessage(
            parameter
            , mContext
        ) { isSuccess, baseNetEntity ->
            if (baseNetEntity.data == null) return@sendQuestionSelectQuestionDetailMessage
            var dataMain = JSONObject.parse(
                EnDecryptionUtil.decrypt(
                    baseNetEntity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
                )
            ) as JSONObject
            var questionList: MutableList<QuestionEntity> = ArrayList()

            //回传到view层
            mView.get()?.showQuestionSelectQuestionDetailResult(isSuccess, questionList)
        }

    }
/**
 * 通过关键词查询标签
 */
override fun sendSelectLabelByContentParameter(parameter: JSONObject) {
    // Every failure path of this method ends in showSelectLabelByContentErrorResult, and only a
    // fully parsed array reaches showSelectLabelByContentResult. The first two failure paths pass
    // the original baseNetEntity through unchanged.
    SearchModle.sendSelectLabelByContent(
        parameter
   ,mContext
    ) { isSuccess, baseNetEntity ->
        if (!isSuccess) {
            mView.get()?.showSelectLabelByContentErrorResult(isSuccess, baseNetEntity)
            return@sendSelectLabelByContent
        }
        if (baseNetEntity.data == null) {
            mView.get()?.showSelectLabelByContentErrorResult(isSuccess, baseNetEntity)
            return@sendSelectLabelByContent
        }
        try {
            var dataMain = EnDecryptionUtil.decrypt(
                baseNetEntity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
            )
            // A decrypted payload that fails StringUtils.dataStrNotNull is sent to the error
            // method. It still carries isSuccess as received, so the error callback can get true
            // here.
            if (!StringUtils.dataStrNotNull(dataMain)) {
                mView.get()?.showSelectLabelByContentErrorResult(isSuccess, baseNetEntity)
                 return@sendSelectLabelByContent
            }
            var askLabelList: MutableList<AskLabelEntity> =ArrayList()
            var array = JSONArray.parseArray(dataMain)
            // Only id, name and optId are copied from each element. The other constructor
            // arguments stay as the empty strings and false given here. A non-object element
            // throws at the cast and lands in the catch below.
            array.forEachIndexed { index, anyValue ->
                var askLabelEntity = AskLabelEntity(
                    "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", false
                )
                askLabelEntity.id = DataUtils.getData(anyValue as JSONObject, "id")
                askLabelEntity.name = DataUtils.getData(anyValue, "name")
                askLabelEntity.optId = DataUtils.getData(anyValue, "optId")
                askLabelList.add(askLabelEntity)

            }
            //回传到view层
            mView.get()?.showSelectLabelByContentResult(isSuccess, askLabelList)
        } catch (e: Exception) {
            //回传到view层
            mView.get()?.showSelectLabelByContentErrorResult(
                false, Result(0, e.toString(), Any())
            )
        }


    }
}


}
