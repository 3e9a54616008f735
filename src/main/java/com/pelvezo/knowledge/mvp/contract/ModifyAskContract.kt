/*
 * Declares the callbacks and requests for editing a question. These cover loading its details,
 * searching and adding labels, inserting and updating the question, matching users, deleting, and
 * uploading images. Presenter calls take a JSONObject and return Unit; two of them also take an
 * android View. Each outcome returns through a view callback that pairs a Boolean flag with a
 * typed entity, a read-only List or a plain Result. Single and multiple image uploads share the
 * SendFileEntity.AskSaveFile result type.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionDetailsEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result
import android.view.View

class ModifyAskContract {


    /**
     * Label search and user matching return read-only Lists, so implementers get no mutating
     * access through these parameters.
     */
    interface view : IView {


        /**
         * The full question comes back as a QuestionDetailsEntity rather than the QuestionEntity
         * that the insert callback receives.
         */
        fun showResult(key: Boolean, result: QuestionDetailsEntity)

        //        查询标签
        fun showSelectLabelByQuestionNameResult(boolean: Boolean, result: List<AskLabelEntity>)

        //        添加标签
        fun showQaLabelInsertSelectiveResult(key: Boolean, result: AskLabelEntity)

        //        提问
        fun showQuestionInsertSelectiveResult(bool: Boolean, result: QuestionEntity)

        //        发布提问
        fun showQuestionUpdateSelectiveByIdResult(boolean: Boolean, result: Result)

        //        查询匹配用户
        fun showSelectUsersByQuestionAnswerLikedLabelResult(boolean: Boolean, result: List<InUserEntity>)

        /**
         * This is the one callback here that gets a plain Result for failures instead of a typed
         * entity.
         */
        fun showErrorResult(key: Boolean, result: Result)

        //删除问题
        fun showDeleteSelectResult(boolean: Boolean, result: Result)

        //        发送图片
        fun showSaveFileResult(boolean: Boolean, entity: SendFileEntity.AskSaveFile)

        //        发送多张图片
        fun showSaveFilesResult(boolean: Boolean, entity: SendFileEntity.AskSaveFile)
    }

    /**
     * Of these calls, only question insert and update-by-id also take an android View. All the
     * others take a single JSONObject.
     */
    interface Presenter {


        /**
         * This call takes only JSON input; the question details come back through showResult.
         */
        fun sendParameter(parameter: JSONObject)

        //        查询标签
        fun sendSelectLabelByQuestionNameResult(parameter: JSONObject)


        //        添加标签
        fun sendQaLabelInsertSelectiveResult(parameter: JSONObject)

        //        提问
        fun sendQuestionInsertSelectiveResult(parameter: JSONObject, view: View)

        //        发布提问
        fun sendQuestionUpdateSelectiveByIdResult(parameter: JSONObject, view: View)

        //        查询匹配用户
        fun sendSelectUsersByQuestionAnswerLikedLabelResult(parameter: JSONObject)

        //        删除问题
        fun sendDeleteSelectResult(parameter: JSONObject)

        //        发送图片
        fun sendSaveFileResult(parameter: JSONObject)

        //        发送多个图片
        fun sendSaveFilesResult(parameter: JSONObject)

    }
}
