/*
 * Declares the calls for a question details screen. These cover loading the question and its
 * answers, dictionary entries, reporting, liking, following and a login step. Each presenter
 * method takes a JSONObject, and some also take an android View; all return Unit. Outcomes return
 * through view callbacks that carry a Boolean flag together with a typed entity, a mutable list or
 * a plain Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionDetailsEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import android.view.View
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

class QuestionDetailsContract {
    interface view : IView {
        //显示问题的内容
        fun showResult(b: Boolean, result: QuestionDetailsEntity)

        //显示回答列表
        fun showSelectQuestionAnswerDetailResult(b: Boolean, isEnd: Boolean, result: MutableList<AnswerEntity>)

        /**
         * Dictionary entries arrive as a MutableList, so the receiver may modify the list it is
         * given.
         */
        fun showDictListByDictTypeResult(b: Boolean, result: MutableList<DictListByDictTypeEntity>)

        //        举报答案成功
        fun showTipOffInsertSelectiveResult(b: Boolean, result: Result)

        //        点击喜欢
        fun showAnswerUpdateSelectiveByIdResult(b: Boolean, result: Result)

        //        取消关注
        fun showAttentionDeleteAttentionResult(b: Boolean, result: Result)

        //        关注
        fun showAttentionInsertSelectiveResult(b: Boolean, result: Result)


        /**
         * This shared error callback receives a plain Result, whichever request failed.
         */
        fun showErrorResult(b: Boolean, result: Result)

        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun showRSAResult(bool: Boolean, result: Result)
        fun showKeyResult(bool: Boolean, result: Result)
        /**
         * The login outcome is delivered as a typed LoginEntity instead of the plain Result used
         * by the callbacks before it.
         */
        fun showLoginResult(bool: Boolean, result: LoginEntity)
    }


    /**
     * Every request here returns Unit, so all data reaches the screen only through the view
     * callbacks.
     */
    interface Presenter {
        fun sendParameter(parameter: JSONObject)

        fun sendSelectQuestionAnswerDetailParameter(parameter: JSONObject)

        /**
         * There is no view callback in this contract whose name or result type pairs with this
         * request.
         */
        fun sendRecordUserInterestQuestionTypeParameter(parameter: JSONObject)

        fun sendDictListByDictTypeParameter(parameter: JSONObject)

        fun sendTipOffInsertSelectiveParameter(parameter: JSONObject)

        fun sendAnswerUpdateSelectiveByIdParameter(parameter: JSONObject)

        /**
         * Only the two follow calls take an android View as well as their JSON.
         */
        fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: View)

        fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: View)
        fun sendRSAParameter(parameter: JSONObject)

        fun sendKeyParameter(parameter: JSONObject)
        fun sendLoginParameter(parameter: JSONObject)

    }
}
