/*
 * Sends a comment screen's insert and file-save requests through CommentModle and passes each
 * callback's outcome to the view held by IPresenter. For a single saved file, a successful
 * response carries an encrypted payload. The payload is decrypted with the application's client
 * key, parsed as JSON and copied field by field into a SendFileEntity.AskSaveFile. A failure flag,
 * a null payload or any exception all go to showSaveErrorResult.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.kt.answer.CommentTheAnswerKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.mvp.contract.CommentContract
import com.pelvezo.knowledge.net.CommentModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * The constructor hands the view to IPresenter, and each callback reaches it again through
 * getMView(); when get() yields null, the result is dropped.
 */
class CommentPresenter : IPresenter<CommentContract.view>, CommentContract.Presenter {
    lateinit var view : CommentTheAnswerKt
    lateinit var mContext : Context
    constructor(view : CommentTheAnswerKt, mContext: Context):super(view){
                this.view = view
                this.mContext = mContext
    }
    override fun sendCommentInsertSelectiveResult(
        parameter: JSONObject,
        view: View
    ) {
        // The success flag and Result from the model pass through unchanged; the View argument
        // shadows the view field and only goes to the model.
        CommentModle.sendCommentInsertSelectiveMessage(parameter, mContext, view) { s, reult ->
            getMView().get()?.showCommentInsertSelectiveResult(s, reult)
        }
    }

    override fun sendSaveFileResult(
        parameter: JSONObject
    ) {
        CommentModle.sendSaveFileMessage(parameter, mContext) { s, reult ->
            if(!s){
                getMView().get()?.showSaveErrorResult(s, reult)
            }else{
                // A call that succeeds but has no payload is still reported as an error, with the
                // original Result.
                if(reult.data == null){

                    getMView().get()?.showSaveErrorResult(s, reult)
                }else{

                    try {
                        val askSaveFile : SendFileEntity.AskSaveFile
                        val modelAskSaveFile = SendFileEntity.AskSaveFile.Model("", "")
                        val modelsAskSaveFile = SendFileEntity.AskSaveFile.ModelMap("", "")
                        // The nested Model and ModelMap are built first and given to the
                        // constructor, then filled in below; the server message is kept as the
                        // first argument.
                        askSaveFile = SendFileEntity.AskSaveFile(reult.message, "", false, "", false, modelAskSaveFile, modelsAskSaveFile)

                        // The payload must decrypt to text that parses as a JSON object; otherwise
                        // the cast throws and the catch reports it.
                        val notesDatas : JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(
                            reult.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )) as JSONObject
                        // model and modelMap come as JSON strings inside the payload, so each is
                        // parsed a second time, and only when StringUtils.isNUll does not flag it;
                        // otherwise the object keeps a blank enclosureId and filePath.
                        val `object` = DataUtils.getData(notesDatas, "model")
                        if(!StringUtils.isNUll(`object`)){
                            val modelObject = JSONObject.parse(`object`) as JSONObject
                            modelAskSaveFile?.enclosureId = DataUtils.getData(modelObject, "enclosureId")
                            modelAskSaveFile?.filePath = DataUtils.getData(modelObject, "filePath")
                        }
                        val modelsObject = DataUtils.getData(notesDatas, "modelMap")
                        if(!StringUtils.isNUll(`modelsObject`)){
                            val modelsObjectA : JSONObject= JSONObject.parse(modelsObject) as JSONObject
                            modelsAskSaveFile?.enclosureId = DataUtils.getData(modelsObjectA, "enclosureId")
                            modelsAskSaveFile?.filePath = DataUtils.getData(modelsObjectA, "filePath")
                        }
                        askSaveFile?.view = DataUtils.getData(notesDatas, "view")
                        askSaveFile?.status = DataUtils.getData(notesDatas, "status")
                        askSaveFile?.empty = DataUtils.getBooleanData(notesDatas, "empty")
                        askSaveFile?.viewName = DataUtils.getData(notesDatas, "viewName")
                        askSaveFile?.reference = DataUtils.getBooleanData(notesDatas, "reference")
                        askSaveFile?.model = modelAskSaveFile
                        askSaveFile?.modelMap = modelsAskSaveFile

                        getMView().get()?.showSaveFileResult(s, askSaveFile)
                    }catch (e : Exception){
                        // Any decrypt or parse failure reaches the view as a Result built from 0
                        // and the exception text, while s stays true.
                        getMView().get()?.showSaveErrorResult(s, Result(0, e.toString(), Any()))
                    }
                }
            }
        }

    }

    override fun sendSaveFilesResult(parameter: JSONObject) {
        // Here s is not checked and nothing is decrypted: any non-null data gets an AskSaveFile
        // with blank strings and false flags, and null data sends no callback.
        CommentModle.sendSaveFilesMessage(parameter, mContext) { s, reult ->
            reult.data?.let {
                val notesDatas : JSONObject = JSONObject.parse(JSONObject.toJSONString(reult.data)) as JSONObject
                val modelAskSaveFile = SendFileEntity.AskSaveFile.Model("", "")
                val modelsAskSaveFile = SendFileEntity.AskSaveFile.ModelMap("", "")
                val envelopeEntity : SendFileEntity.AskSaveFile= SendFileEntity.AskSaveFile("", "", false, "", false, modelAskSaveFile, modelsAskSaveFile)
                getMView().get()?.showSaveFilesResult(s, envelopeEntity)
            }
        }

    }

}
