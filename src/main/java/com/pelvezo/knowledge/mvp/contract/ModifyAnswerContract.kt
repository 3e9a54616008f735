/*
 * Declares the view callbacks and presenter calls for loading, editing and deleting an answer and
 * for uploading images. Every presenter call takes a JSONObject and returns Unit. Results come
 * back through callbacks typed either as AnswerEntity, as SendFileEntity.AskSaveFile for single or
 * multiple uploads, or as a plain Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result
import android.view.View

class ModifyAnswerContract {


    interface view : IView {


        /**
         * The loaded answer arrives as a typed AnswerEntity.
         */
        fun showResult(key: Boolean, result: AnswerEntity)

        /**
         * Like showSaveFileErrorResult, this error path gets only a plain Result instead of a
         * typed entity.
         */
        fun showErrorResult(key: Boolean, result: Result)

        //修改答案
        fun showModifyUpdateSelectiveByIdResult(boolean: Boolean, result: Result)

        //删除答案
        fun showDeleteSelectResult(boolean: Boolean, result: Result)

        //        发送图片
        fun showSaveFileResult(boolean: Boolean, entity: SendFileEntity.AskSaveFile)

        //        发送多张图片
        fun showSaveFilesResult(boolean: Boolean, entity: SendFileEntity.AskSaveFile)



        //       发送图片失败
        fun showSaveFileErrorResult(boolean: Boolean, result: Result)

    }

    /**
     * Among these calls, only the update call also takes an android View alongside its JSON.
     */
    interface Presenter {


        fun sendParameter(parameter: JSONObject)

        //        修改答案
        fun sendModifyUpdateSelectiveByIdParameter(parameter: JSONObject, view: View)

        //        删除答案
        fun sendDeleteSelectResult(parameter: JSONObject)

        //        发送图片
        fun sendSaveFileResult(parameter: JSONObject)

        //        发送多个图片
        fun sendSaveFilesResult(parameter: JSONObject)

    }
}
