/*
 * Pairs one JSON query in the presenter with two view callbacks. One callback delivers a mutable
 * question list with two Boolean flags, and the other delivers a Result for errors.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class LateLyQuestionHistoryContract {
    interface view : IView {
        fun showResult(b: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>)

        fun showErrorResult(b: Boolean, result: Result)

    }


    interface Presenter {
        fun sendParameter(parameter: JSONObject, isFirst: Boolean)


    }
}
