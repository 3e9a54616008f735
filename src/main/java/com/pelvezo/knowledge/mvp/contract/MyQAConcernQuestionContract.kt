/*
 * Pairs one JSON request with one view callback. The callback receives a read-only List of
 * QuestionEntity and two Boolean flags.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView

class MyQAConcernQuestionContract {
    interface view : IView {


        fun showResult(b: Boolean, isEnd: Boolean, result: List<QuestionEntity>)

    }


    interface Presenter {
        fun sendParameter(parameter: JSONObject)


    }
}
