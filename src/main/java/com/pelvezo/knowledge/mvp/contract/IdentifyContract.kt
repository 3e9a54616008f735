/*
 * Declares a view/presenter pair for saving one or several files, each returning an AskSaveFile,
 * plus a further JSONObject request. The view has a general showResult and a separate save-error
 * callback, and both take a Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class IdentifyContract {
    interface view : IView {
        fun showSaveFileResult(success: Boolean, result: AskSaveFile)

        fun showSaveFilesResult(success: Boolean, result: AskSaveFile)

        fun showResult(success: Boolean, result: Result)

        fun showSaveErrorResult(success: Boolean, result: Result)

    }

    interface Presenter {
        fun sendSaveFileResult(parameter: JSONObject)

        fun sendSaveFilesResult(parameter: JSONObject)

        /**
         * Only this request takes an android.view.View along with its JSONObject.
         */
        fun sendParameter(parameter: JSONObject, view: android.view.View)
    }
}
