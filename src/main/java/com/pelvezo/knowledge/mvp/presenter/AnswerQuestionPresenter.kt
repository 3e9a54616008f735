/*
 * Sends answer-screen requests through AnswerQuestionModle with the stored context and routes each
 * (isSucceed, result) callback back to the view. For the save-file request, a successful reply's
 * data is decrypted with the application's client key, parsed as JSON and copied into a
 * SendFileEntity.AskSaveFile before it reaches showSaveFileResult. Every other path in that
 * request goes to showSaveErrorResult. View calls go through mView.get()?, so a callback is
 * dropped when that returns null.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.kt.answer.AnswerQuestionKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.AnswerQuestionContract
import com.pelvezo.knowledge.net.AnswerQuestionModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * The concrete view is kept as a property and also passed up to IPresenter; the callbacks below
 * reach the view through mView.
 */
class AnswerQuestionPresenter//传递View
    (
        var view: AnswerQuestionKt,
        var mContext: Context
) : IPresenter<AnswerQuestionContract.view>(view), AnswerQuestionContract.Presenter {
    // The caller's View goes to the model with the parameters, and the result is handed to the
    // view unchanged.
    override fun sendAnswerInsertSelectiveResult(parameter: JSONObject, view: View) {
        AnswerQuestionModle.sendAnswerInsertSelectiveMessage(parameter, mContext, view,
                { isSucceed, reult -> mView.get()?.showAnswerInsertSelectiveeResult(isSucceed, reult) })
    }


    override fun sendSaveFileResult(parameter: JSONObject) {
        AnswerQuestionModle.sendSaveFileMessage(parameter, mContext,
                { isSucceed, reult ->
                    if (isSucceed) {
                        if (reult.data != null) {
                            // Starts from empty strings and false flags, with the reply message as
                            // the first field, so any key missing from the reply keeps its
                            // default.
                            val saveFile = SendFileEntity.AskSaveFile(reult.message, "", false, "", false, SendFileEntity.AskSaveFile.Model("", ""), SendFileEntity.AskSaveFile.ModelMap("", ""))
                            try {
                                // A failure to decrypt, to parse, or to cast the result to
                                // JSONObject lands in the catch, which reports a Result built from
                                // 0 and e.toString().
                                val user = JSONObject.parse(EnDecryptionUtil.decrypt(reult.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                                val model = DataUtils.getData(user, "model")
                                // model and modelMap hold nested JSON strings that are parsed a
                                // second time; when StringUtils.isNUll accepts them, the nested
                                // fields keep their empty defaults.
                                if (!StringUtils.isNUll(model)) {
                                    val modelObject = JSONObject.parse(model) as JSONObject
                                    saveFile.model.enclosureId = DataUtils.getData(modelObject, "enclosureId")
                                    saveFile.model.filePath = DataUtils.getData(modelObject, "filePath")
                                }
                                val modelMap = DataUtils.getData(user, "modelMap")
                                if (!StringUtils.isNUll(modelMap)) {
                                    val modelMapObject = JSONObject.parse(modelMap) as JSONObject
                                    saveFile.modelMap.enclosureId = DataUtils.getData(modelMapObject, "enclosureId")
                                    saveFile.modelMap.filePath = DataUtils.getData(modelMapObject, "filePath")
                                }
                                saveFile.view = DataUtils.getData(user, "view")
                                saveFile.status = DataUtils.getData(user, "status")
                                saveFile.empty = DataUtils.getBooleanData(user, "empty")
                                saveFile.viewName = DataUtils.getData(user, "viewName")
                                saveFile.reference = DataUtils.getBooleanData(user, "reference")
                                // Reached only when every decrypt, parse and read above has
                                // succeeded.
                                mView.get()?.showSaveFileResult(isSucceed, saveFile)
                            } catch (e: Exception) {
                                mView.get()?.showSaveErrorResult(isSucceed, Result(0, e.toString(), Any()))
                            }

                        } else {
                            // A success flag with null data is still reported through the error
                            // callback, carrying the original result.
                            mView.get()?.showSaveErrorResult(isSucceed, reult)
                        }
                    } else {
                        mView.get()?.showSaveErrorResult(isSucceed, reult)
                    }
                })
    }

    override fun sendSaveFilesResult(parameter: JSONObject) {
        AnswerQuestionModle.sendSaveFilesMessage(parameter, mContext,
                { isSucceed, reult -> })
    }
}
