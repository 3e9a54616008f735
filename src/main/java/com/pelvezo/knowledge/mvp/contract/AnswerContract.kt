/*
 * Declares a view and presenter pair for questions and labels, where each of the two request kinds
 * has a typed success callback and its own Result-based error callback on the view.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class AnswerContract {
    interface view : IView {
        /**
         * This callback carries an isEnd flag with a MutableList, so the receiver gets a list it
         * can append to or change in place, unlike the read-only List of labels.
         */
        fun showSelectUserInterestLabelQuestionResult(success : Boolean, isEnd:Boolean, result:MutableList<QuestionEntity>)

        fun showSelectQuestionErrorResult(success : Boolean, result:Result)

        fun showSelectUserInterestAndHotLabelResult(success : Boolean, result : List<AskLabelEntity>)

        fun showSelectLabelErrorResult(success : Boolean, result:Result)


    }
    interface presenter {
        /**
         * Takes no argument, unlike the other presenter method here, which takes a JSONObject.
         */
        fun sendSelectUserInterestAndHotLabelParameter()

        fun sendSelectUserInterestLabelQuestionParameter(parameter : JSONObject)
    }
}
