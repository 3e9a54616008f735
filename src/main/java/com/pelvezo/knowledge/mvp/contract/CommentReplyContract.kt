/*
 * Declares a view/presenter pair for inserting a comment reply and saving one or several files.
 * The file saves report an AskSaveFile, and the reply insert and the error callback report a
 * Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class CommentReplyContract {
    interface view : IView {
        fun showCommentReplyInsertSelectiveResult(success: Boolean, result: Result)

        /**
         * The name differs from CommentContract's showSaveErrorResult, so a class implementing
         * both views must provide each method under its own name.
         */
        fun showSaveFileErrorResult(success: Boolean, result: Result)

        fun showSaveFileResult(success: Boolean, result: AskSaveFile)

        fun showSaveFilesResult(success: Boolean, result: AskSaveFile)

    }

    interface Presenter {
        /**
         * Only the reply insert takes an android.view.View alongside the JSONObject.
         */
        fun sendCommentReplyInsertSelectiveResult(parameter: JSONObject, view: android.view.View)

        fun sendSaveFileResult(parameter: JSONObject)

        fun sendSaveFilesResult(parameter: JSONObject)
    }
}
