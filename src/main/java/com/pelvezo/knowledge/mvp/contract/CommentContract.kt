/*
 * Declares a view/presenter pair for inserting a comment and saving one or several files. Each
 * file save returns an AskSaveFile, while the insert and the error callback use a Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class CommentContract {
    interface view : IView {
        fun showCommentInsertSelectiveResult(success: Boolean, result: Result)

        fun showSaveFileResult(success: Boolean, result: AskSaveFile)

        /**
         * This is the only error callback in this view, and it takes a success flag and a Result.
         */
        fun showSaveErrorResult(success: Boolean, result: Result)

        fun showSaveFilesResult(success: Boolean, result: AskSaveFile)

    }

    interface Presenter {
        /**
         * Only the comment insert takes an android.view.View together with its JSONObject.
         */
        fun sendCommentInsertSelectiveResult(parameter: JSONObject, view: android.view.View)

        fun sendSaveFileResult(parameter: JSONObject)

        fun sendSaveFilesResult(parameter: JSONObject)
    }
}
