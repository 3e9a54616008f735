/*
 * Declares one paged JSONObject request with an isFirst flag and one result callback that carries
 * haveMore and a question list, with no separate error callback.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView

class HotListContract {
    interface view : IView {
        fun showResult(success: Boolean, haveMore: Boolean, result: List<QuestionEntity>)
    }

    interface Presenter {
        fun sendParameter(parameter: JSONObject, isFirst: Boolean)
    }
}
