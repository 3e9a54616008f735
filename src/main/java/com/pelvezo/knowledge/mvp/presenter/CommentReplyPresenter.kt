/*
 * Forwards a reply screen's reply-insert and file-save requests to CommentReplyModle and hands
 * each outcome to the reply view. A saved-file response is decrypted with the application's client
 * key, and its JSON is copied into a SendFileEntity.AskSaveFile. Error cases are routed to
 * showSaveFileErrorResult. The flow matches the comment presenter except for two points: the
 * entity is created before the success check, and its first field starts blank rather than holding
 * the server message.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.kt.answer.ReplyCommentKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.mvp.contract.CommentReplyContract
import com.pelvezo.knowledge.net.CommentReplyModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

class CommentReplyPresenter : IPresenter<CommentReplyContract.view>, CommentReplyContract.Presenter  {

    lateinit var view : ReplyCommentKt
    lateinit var mContext : Context
    /**
     * Both lateinit fields are set here, so mContext is ready before any send method passes it to
     * CommentReplyModle.
     */
    constructor(view : ReplyCommentKt, mContext: Context):super(view){
        this.view = view
        this.mContext = mContext
    }

    override fun sendCommentReplyInsertSelectiveResult(
        parameter: JSONObject,
        view: View
    ) {
        // The model's flag and Result go straight to showCommentReplyInsertSelectiveResult; the
        // View parameter is only passed to the model.
        CommentReplyModle.sendCommentReplyInsertSelectiveMessage(parameter, mContext, view) { s, reult ->
            getMView().get()?.showCommentReplyInsertSelectiveResult(s, reult)
        }
    }

    override fun sendSaveFileResult(
        parameter: JSONObject
    ) {
        CommentReplyModle.sendSaveFileMessage(parameter, mContext) { s, reult ->
            val askSaveFile : SendFileEntity.AskSaveFile
            val modelAskSaveFile = SendFileEntity.AskSaveFile.Model("", "")
            val modelsAskSaveFile = SendFileEntity.AskSaveFile.ModelMap("", "")
            // The entity and its nested objects are built on every callback, even on the error
            // branches, where they are never used.
            askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, modelAskSaveFile, modelsAskSaveFile)
            if(!s){
                getMView().get()?.showSaveFileErrorResult(s, reult)
            }else{
                // A success with null data is treated like a failure and forwards the original
                // Result.
                if(reult.data == null){

                    getMView().get()?.showSaveFileErrorResult(s, reult)
                }else{
                    try {

                        // A non-object or unparsable decrypted payload makes the cast or parse
                        // throw, which lands in the catch below.
                        val notesDatas : JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(
                            reult.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )) as JSONObject
                        // The nested model is itself a JSON string and is parsed only when
                        // StringUtils.isNUll does not flag it; modelMap below follows the same
                        // rule.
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
                        // empty and reference are read with getBooleanData, while the other
                        // top-level fields are read as strings.
                        askSaveFile?.reference = DataUtils.getBooleanData(notesDatas, "reference")
                        askSaveFile?.model = modelAskSaveFile
                        askSaveFile?.modelMap = modelsAskSaveFile
                        getMView().get()?.showSaveFileResult(s, askSaveFile)
                    }catch (e : Exception){
                        // The exception text travels to the view inside a new Result built with 0,
                        // and the flag passed along is still true.
                        getMView().get()?.showSaveFileErrorResult(s, Result(0, e.toString(), Any()))
                    }
                }
            }
        }
    }

    override fun sendSaveFilesResult(parameter: JSONObject) {
        // The flag is ignored: whenever data is present, the view receives an AskSaveFile with
        // blank strings and false flags; null data produces no callback.
        CommentReplyModle.sendSaveFilesMessage(parameter, mContext) { s, reult ->
            reult.data?.let {
                val notesDatas : JSONObject = JSONObject.parse(JSONObject.toJSONString(reult.data)) as JSONObject
                val modelAskSaveFile = SendFileEntity.AskSaveFile.Model("", "")
                val modelsAskSaveFile = SendFileEntity.AskSaveFile.ModelMap("", "")
                val envelopeEntity : SendFileEntity.AskSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, modelAskSaveFile, modelsAskSaveFile)
                getMView().get()?.showSaveFilesResult(s, envelopeEntity)
            }
        }
    }

}
