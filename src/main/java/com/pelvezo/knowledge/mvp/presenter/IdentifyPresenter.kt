/*
 * Forwards identity form submissions and file-save requests from IdentityKt to IdentifyModle, then
 * routes each network callback back to the view that the IPresenter base holds as mView.
 * sendParameter passes the callback's flag and Result straight to showResult. sendSaveFileResult
 * decrypts the response payload, rebuilds an AskSaveFile from its JSON fields and hands it to
 * showSaveFileResult. Network failures, null data and parse errors go to showSaveErrorResult
 * instead. sendSaveFilesResult reports null data as an error and otherwise passes a default
 * AskSaveFile to showSaveFilesResult. Each callback reads mView when the response arrives, so if
 * mView or what it returns is null, nothing is delivered.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile.Model
import com.pelvezo.knowledge.ktview.entity.SendFileEntity.AskSaveFile.ModelMap
import com.pelvezo.knowledge.ktview.kt.IdentityKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.IdentifyContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.IdentifyModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * mContext is passed to every IdentifyModle call. The constructor view is also kept in the public
 * view property, apart from mView in the base class.
 */
class IdentifyPresenter(view: IdentityKt, var mContext: Context) : IPresenter<IdentifyContract.view>(view), IdentifyContract.Presenter {
    var view: IdentityKt = view
    /**
     * 提交信息
     */
    override fun sendParameter(parameter: JSONObject, view: View) {
        // The clicked View travels with the request, and the callback's success flag and Result
        // reach showResult unchanged.
        IdentifyModle.sendMessage(parameter, mContext, view) { success, result ->
            mView?.get()?.let {
                // The type check lets the result through only when the held view implements
                // IdentifyContract.view; otherwise the callback ends without effect.
                if (it is IdentifyContract.view?) {
                    (mView?.get() as IdentifyContract.view?)?.showResult(success, result)
                }
            }
        }
    }
    /**
     * 提交保存文件
     */
    override fun sendSaveFileResult(parameter: JSONObject) {
        IdentifyModle.sendSaveFileMessage(
            parameter,
            mContext
        ) { success: Boolean, result: Result ->
            if (!success) {
                // A failed request and a successful one with null data both go to
                // showSaveErrorResult with the original Result.
                if (mView?.get() is IdentifyContract.view?) {
                    (mView?.get() as IdentifyContract.view?)?.showSaveErrorResult(success, result)
                }
            } else if (result.data == null) {
                if (mView?.get() is IdentifyContract.view?) {
                    (mView?.get() as IdentifyContract.view?)?.showSaveErrorResult(
                        success,
                        result
                    )
                }
            } else {
                // Any exception from decryption, the casts to JSONObject or the field reads lands
                // in the catch, which calls showSaveErrorResult with a Result of code 0 carrying
                // the exception text.
                try {
                    val dataObj = JSONObject.parse(
                        EnDecryptionUtil.decrypt(
                            result.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )
                    ) as JSONObject
                    // Model, ModelMap and AskSaveFile start with empty strings and false, so a
                    // field keeps that value when the decrypted object lacks its key.
                    val model: AskSaveFile.Model = Model("", "")
                    val modelMap: AskSaveFile.ModelMap = ModelMap("", "")
                    val askSaveFile = AskSaveFile("", "", false, "", false, model, modelMap)
                    // model
                    val model1 = DataUtils.getData(dataObj, "model")
                    // The nested model arrives as a JSON string and is parsed only when
                    // StringUtils.isNUll is false; otherwise model keeps its empty enclosureId and
                    // filePath.
                    if (!StringUtils.isNUll(model1)) {
                        val s = JSONObject.parse(model1) as JSONObject
                        model.enclosureId = DataUtils.getData(s, "enclosureId")
                        model.filePath = DataUtils.getData(s, "filePath")
                    }
                    // modelMap
                    val map = DataUtils.getData(dataObj, "modelMap")
                    if (!StringUtils.isNUll(map)) {
                        val s = JSONObject.parse(map) as JSONObject
                        modelMap.enclosureId = (DataUtils.getData(s, "enclosureId"))
                        modelMap.filePath = (DataUtils.getData(s, "filePath"))
                    }
                    askSaveFile.view = (DataUtils.getData(dataObj, "view"))
                    askSaveFile.status = (DataUtils.getData(dataObj, "status"))
                    // empty and reference are read with getBooleanData, while the other top-level
                    // fields are read as strings.
                    askSaveFile.empty = (DataUtils.getBooleanData(dataObj, "empty"))
                    askSaveFile.viewName = (DataUtils.getData(dataObj, "viewName"))
                    askSaveFile.reference = (DataUtils.getBooleanData(dataObj, "reference"))
                    askSaveFile.model = model
                    askSaveFile.modelMap = modelMap
                    if (mView?.get() is IdentifyContract.view?) {
                        (mView?.get() as IdentifyContract.view?)?.showSaveFileResult(
                            success,
                            askSaveFile
                        )
                    }
                } catch (e: Exception) {
                    if (mView?.get() is IdentifyContract.view?) {
                        (mView?.get() as IdentifyContract.view?)?.showSaveErrorResult(
                            success,
                            Result(0, e.toString(), Any())
                        )
                    }
                }
            }
        }
    }

    override fun sendSaveFilesResult(parameter: JSONObject) {
        IdentifyModle.sendSaveFilesMessage(
            parameter,
            mContext
        ) { success: Boolean, result: Result ->
            if (result.data == null) {
                // The success flag is not checked here: only null data counts as an error, and the
                // labelled return ends the callback early.
                if (mView?.get() is IdentifyContract.view?) {
                    (mView?.get() as IdentifyContract.view?)?.showSaveErrorResult(success, result)
                }
                return@sendSaveFilesMessage
            }
            val dataObj = JSONObject.parse(JSONObject.toJSONString(result.data)) as JSONObject
            val model: AskSaveFile.Model = Model("", "")
            val modelMap: AskSaveFile.ModelMap = ModelMap("", "")
            val askSaveFile = AskSaveFile("", "", false, "", false, model, modelMap)
            // showSaveFilesResult receives an AskSaveFile holding only its constructor values,
            // empty strings and false.
            if (mView?.get() is IdentifyContract.view?) {
                (mView?.get() as IdentifyContract.view?)?.showSaveFilesResult(success, askSaveFile)
            }
        }
    }
}
