/*
 * Declares a view/presenter pair for saving one or several files and inserting an answer. Both
 * file saves report an AskSaveFile, and the view has one shared showSaveErrorResult callback that
 * takes a Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class AnswerQuestionContract {
    interface view : IView {
        fun showSaveErrorResult(success: Boolean, result: Result)

        fun showSaveFileResult(success: Boolean, result: AskSaveFile)

        fun showSaveFilesResult(success: Boolean, result: AskSaveFile)

        fun showAnswerInsertSelectiveeResult(success: Boolean, result: Result)

    }

    interface Presenter {
        fun sendSaveFileResult(parameter: JSONObject)

        fun sendSaveFilesResult(parameter: JSONObject)

        /**
         * Only the answer insert takes an android.view.View along with its JSONObject.
         */
        fun sendAnswerInsertSelectiveResult(parameter: JSONObject, view: android.view.View)

    }
}
