/*
 * Defines the search screen contract. Presenter methods start requests, some with a JSONObject of
 * parameters and some with none, and the view, an IView, receives each outcome through a matching
 * show callback. Every callback takes a success flag first. Results arrive as lists of question,
 * label or hot-search entities, except on the label error path, which gets the raw Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.entity.search.HotSearchEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class SearchContract {

    interface view : IView {
        fun showSelectUserInterestAndHotLabelResult(success: Boolean,
                                                    result: List<QuestionEntity>)

        fun showSelectLabelByContentResult(success: Boolean,
                                           askLabelList: List<AskLabelEntity>)


        fun showSelectLabelByContentErrorResult(success: Boolean, result: Result)

        fun showSelectHotSearchTodayResult(success: Boolean, result: List<HotSearchEntity>)

        fun showSelectSearchByUserHistoryResult(success: Boolean, result: List<HotSearchEntity>)

        fun showQuestionSelectQuestionDetailResult(success: Boolean, result: List<QuestionEntity>)

        /**
         * This is the only callback with an isEnd flag next to its success flag, and the only one
         * that receives a MutableList.
         */
        fun showSelectQuestionByConditionsResult(success: Boolean, isEnd: Boolean,
                                                 result: MutableList<QuestionEntity>)

        fun showSelectListResult(success: Boolean, result: List<QuestionEntity>)
    }
    interface Presenter {
        fun sendSelectUserInterestAndHotLabelParameter()

        fun sendSelectLabelByContentParameter(message: JSONObject)

        fun sendSelectHotSearchTodayParameter()

        fun sendQuestionSelectQuestionDetailParameter(message: JSONObject)

        fun sendSelectSearchByUserHistoryParameter()

        fun sendSelectQuestionByConditionsParameter(jsonObject: JSONObject)

        fun sendSelectListParameter(message: JSONObject)
    }

}
