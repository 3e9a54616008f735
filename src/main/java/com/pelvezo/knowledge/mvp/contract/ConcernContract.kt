/*
 * Declares a view/presenter pair covering a paged question list, ads, attention insert and delete,
 * and a user lookup. The ad requests take a List<String> instead of a JSONObject. Paging uses an
 * isFirst flag on the request and a haveMore flag on the result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class ConcernContract {
    interface view : IView {
        fun showResult(success: Boolean, haveMore: Boolean, result: List<QuestionEntity>)

        fun showLoadErrorResult(success: Boolean, result: Result)

        /**
         * The ad-detail result arrives as a raw String, while showAdResult gets a
         * List<TopicEntity>, and neither callback has a success flag.
         */
        fun showSelectAdDetailByAdIdResult(result: String)

        fun showAdResult(list: List<TopicEntity>)

        fun showAttentionInsertSelectiveResult(success: Boolean, result: Result)

        fun showAttentionDeleteAttentionResult(success: Boolean, result: Result)

        fun showUserErrorResult(success: Boolean, result: Result)

        fun showUserResult(success: Boolean, result: InUserEntity)


    }

    interface Presenter {
        /**
         * isFirst is a request-side flag only, and the view learns the paging state just through
         * haveMore in showResult.
         */
        fun sendParameter(parameter: JSONObject, isFirst: Boolean)

        fun sendAdParameter(parameter: List<String>)

        fun sendSelectAdDetailByAdIdParameter(parameter: List<String>)

        /**
         * This method has no show callback on the view, so nothing in this contract reports its
         * outcome.
         */
        fun sendRecordAdShowParametert(parameter: JSONObject)

        fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: android.view.View)

        fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: android.view.View)

        fun sendUserParameter(parameter: JSONObject)
    }
}
