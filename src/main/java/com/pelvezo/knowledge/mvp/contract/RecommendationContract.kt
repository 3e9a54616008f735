/*
 * Declares callbacks that deliver topics, a string result and a question list, together with
 * presenter requests that take either JSON or a list of strings. All presenter calls return Unit,
 * so their results reach the screen only through the view callbacks.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView

class RecommendationContract {
    interface view : IView {
        /**
         * This callback gets only the topic list, with no Boolean flag.
         */
        fun showAdResult(list: List<TopicEntity>)

        /**
         * The result arrives as a raw String and is not parsed into an entity by this interface.
         */
        fun showSelectAdDetailByAdIdResult(result: String)

        fun showSelectQuestionByUserInterestResult(boolean: Boolean, isEnd: Boolean, result: List<QuestionEntity>)
    }


    interface presenter {

        fun sendAdParameter(parameter: JSONObject)

        /**
         * This is the only request here that takes a List of String instead of a JSONObject.
         */
        fun sendSelectAdDetailByAdIdParameter(parameter: List<String>)

        fun sendSelectQuestionByUserInterestParameter(parameter: JSONObject)

        /**
         * There is no view callback in this contract whose name or result type pairs with this
         * request.
         */
        fun sendRecordAdShowParametert(parameter: JSONObject)

    }
}
