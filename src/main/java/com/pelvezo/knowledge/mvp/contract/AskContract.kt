/*
 * Declares the view/presenter pair for label search, user detail, user lookup by label, question
 * search, label insert, file saves and question insert. The payloads vary by request, from typed
 * entities and mutable lists to a bare Result, and every presenter method takes a fastjson
 * JSONObject.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class AskContract {
    interface view : IView {
        fun showSelectLabelByQuestionNameResult(success: Boolean, result: MutableList<AskLabelEntity>)

        fun showUserDetailResult(success: Boolean, result: Result)

        fun showSelectUsersByQuestionAnswerLikedLabelResult(success: Boolean, result: MutableList<InUserEntity>)

        /**
         * Only the question search carries a haveMore flag, while the label and user lists come
         * without one.
         */
        fun showSelectQuestionByConditionsResult(success: Boolean, haveMore: Boolean, result: MutableList<QuestionEntity>)

        fun showDeleteSelectResult(success: Boolean, result: Result)

        fun showQaLabelInsertSelectiveResult(success: Boolean, result: AskLabelEntity)

        fun showSaveFileResult(success: Boolean, result: AskSaveFile)

        /**
         * Unlike showSaveFileResult, the multi-file save callback receives a plain Result, not an
         * AskSaveFile.
         */
        fun showSaveFilesResult(success: Boolean, result: Result)

        fun showQuestionInsertSelectiveResult(success: Boolean, result: QuestionEntity)
    }

    interface Presenter {
        fun sendSelectLabelByQuestionNameResult(parameter: JSONObject)

        /**
         * selectUserDetail breaks the send-prefix naming of its neighbours but still matches
         * showUserDetailResult by name, and that callback receives a Result.
         */
        fun selectUserDetail(obj: JSONObject)

        fun sendSelectUsersByQuestionAnswerLikedLabelResult(parameter: JSONObject)

        fun sendSelectQuestionByConditionsParameter(parameter: JSONObject)

        fun sendDeleteSelectResult(parameter: JSONObject)

        fun sendQaLabelInsertSelectiveResult(parameter: JSONObject)

        fun sendSaveFileResult(parameter: JSONObject)

        fun sendSaveFilesResult(parameter: JSONObject)

        /**
         * Only the question insert takes an android.view.View besides its JSONObject.
         */
        fun sendQuestionInsertSelectiveResult(parameter: JSONObject, view: android.view.View)
    }
}
