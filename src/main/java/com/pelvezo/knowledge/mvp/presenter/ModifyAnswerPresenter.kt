/*
 * Presents answer-editing requests and hands their results to the view. Each override passes its
 * JSONObject parameter and the stored context to a static method on ModifyAnswerModle, which
 * answers through a callback with a success flag and a Result. In the main paths, a failed call or
 * a null payload goes to the view's error method. Otherwise the payload string is decrypted with
 * the application's client key, parsed into a JSONObject and copied field by field into an entity
 * for the view. Every view call goes through mView.get()?, so it is skipped when that yields null.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.kt.answer.ModifyAnswerKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.ModifyAnswerContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.ModifyAnswerModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.EnclosuresUtils
import com.cydavan.mall.BaseApplication

class ModifyAnswerPresenter @JvmOverloads constructor(view: ModifyAnswerKt, mContext: Context) :
    IPresenter<ModifyAnswerContract.view>(view), ModifyAnswerContract.Presenter {
    /**
     * Kept as a field alongside the reference handed to IPresenter; the callbacks below reach the
     * view only through mView, not through this field.
     */
    var view: ModifyAnswerKt = view
    /**
     * Passed to every ModifyAnswerModle call, so it must stay valid for as long as requests may be
     * sent.
     */
    var mContext: Context = mContext

    /**
     * Fetches an answer to edit; the view gets either a filled AnswerEntity or an error Result.
     */
    override fun sendParameter(parameter: JSONObject) {
        ModifyAnswerModle.sendMessage(parameter, mContext) { success: Boolean, data: Result ->
            when {
                // The network call failed, so the Result from the model is forwarded as it is.
                !success -> {
                    mView.get()?.showErrorResult(success, data)
                }
                // The call succeeded but carried no payload, which is also reported as an error,
                // with success still true.
                data.data == null -> {
                    mView.get()?.showErrorResult(success, data)
                }
                else -> {
                    // Empty list that stays on the entity unless the response has a non-empty
                    // "enclosures" value.
                    var enclosuresLists = mutableListOf<EnclosuresEntity>()
                    // Placeholder values give the constructor every argument; each field is then
                    // overwritten from the response, and the entity reaches the view only if all
                    // of that copying succeeds.
                    val answer = AnswerEntity(
                        "", "", "",
                        "", "", "", "", "", "", "",
                        "", "", "", "", 0, 0,
                        "", 0, "", "", "",
                        "", "", false, false,
                        false, false, "", enclosuresLists
                    )
                    // Decryption, parsing and the `as JSONObject` cast all sit in this try; for
                    // example, a payload that decrypts to a JSON array fails the cast and is
                    // reported through the catch below.
                    try {
                        // The response payload is encrypted with the client key
                        val dataObj = JSONObject.parse(
                            EnDecryptionUtil.decrypt(
                                data.data.toString(),
                                BaseApplication.getInstance().clientEncryptPublicKey
                            )
                        ) as JSONObject
                        // "enclosures" is read as a string holding a JSON array, so it needs a
                        // second parse before EnclosuresUtils turns it into entities.
                        val enclosures =
                            DataUtils.getData(dataObj, "enclosures")
                        if (!StringUtils.isNUll(enclosures)) {
                            val adapterJsonArray: JSONArray = JSONArray.parseArray(
                                enclosures
                            )
                            answer.enclosures =
                                EnclosuresUtils.analysis(adapterJsonArray)
                        }
                        answer.id = DataUtils.getData(dataObj, "id")
                        answer.questionId = DataUtils.getData(dataObj, "questionId")
                        answer.content = DataUtils.getData(dataObj, "content")
                        Log.d("result1", "content->" + answer.content)
                        answer.status = DataUtils.getData(dataObj, "status")
                        answer.createTime = DataUtils.getData(dataObj, "createTime")
                        answer.updateTime = DataUtils.getData(dataObj, "updateTime")
                        // isAccept is read as a string, while isAcceptAnswer below goes through
                        // getBooleanData.
                        answer.isAccept =
                            DataUtils.getData(dataObj, "isAccept")
                        answer.isAcceptAnswer =
                            DataUtils.getBooleanData(dataObj, "isAcceptAnswer")
                        answer.enclosure = DataUtils.getData(dataObj, "enclosure")
                        answer.integral = DataUtils.getData(dataObj, "integral")
                        answer.goldCoin = DataUtils.getData(dataObj, "goldCoin")
                        answer.isSusceptible =
                            DataUtils.getData(dataObj, "isSusceptible")
                        answer.answerUserId =
                            DataUtils.getData(dataObj, "answerUserId")
                        // Counts are read with getIntData to fill the entity's integer fields.
                        answer.likeNum = DataUtils.getIntData(dataObj, "likeNum")
                        answer.commentNum = DataUtils.getIntData(dataObj, "commentNum")
                        answer.sensitiveWords =
                            DataUtils.getData(dataObj, "sensitiveWords")
                        answer.comments = DataUtils.getIntData(dataObj, "comments")
                        answer.identityType = DataUtils.getData(dataObj, "identityType")
                        answer.isFavorites = DataUtils.getBooleanData(dataObj, "isFavorites")
                        answer.isAttentionUser =
                            DataUtils.getBooleanData(dataObj, "isAttentionUser")
                        answer.nickName = DataUtils.getData(dataObj, "nickName")
                        answer.level = DataUtils.getData(dataObj, "level")
                        answer.avatar = DataUtils.getData(dataObj, "avatar")
                        answer.questionName =
                            DataUtils.getData(dataObj, "questionName")
                        answer.showContent =
                            DataUtils.getData(dataObj, "showContent")

                        // Reached only after every field has been copied without an exception.
                        mView.get()?.showResult(success, answer)
                    } catch (e: Exception) {
                        // success is always true here, because failed calls stop at the first
                        // branch; the exception text goes into a new Result with code 0 and a bare
                        // Any() as its data.
                        mView.get()?.showErrorResult(
                            success,
                            Result(
                                0,
                                e.toString(),
                                Any()
                            )
                        )
                    }
                }
            }

        }

    }

    /**
     * Handles the response to saving one file, which follows the same failure, null and decrypt
     * pattern as sendParameter.
     */
    override fun sendSaveFileResult(parameter: JSONObject) {
        ModifyAnswerModle.sendSaveFileMessage(
            parameter,
            mContext
        ) { success: Boolean, data: Result ->
            when {
                !success -> {
                    mView.get()?.showSaveFileErrorResult(success, data)
                }
                data.data == null -> {
                    mView.get()?.showSaveFileErrorResult(success, data)
                }
                else -> {
                    // Placeholder model and modelMap objects are created first so that they can be
                    // filled in place and attached to the save entity.
                    val model=SendFileEntity.AskSaveFile.Model("","")
                    val modelMap=SendFileEntity.AskSaveFile.ModelMap("","")
                    val save = SendFileEntity.AskSaveFile("","",false,
                    "",false,model,modelMap)

                    try {

                        val dataObj = JSONObject.parse(
                            EnDecryptionUtil.decrypt(
                                data.data.toString(),
                                BaseApplication.getInstance().clientEncryptPublicKey
                            )
                        ) as JSONObject
                        // "model" is nested JSON returned as a string, so it is parsed again
                        // before its enclosureId and filePath are read.
                        val modelData=DataUtils.getData(dataObj,"model")

                        if (!StringUtils.isNUll(modelData)) {
                            val modelDataObj = JSONObject.parse(
                                modelData) as JSONObject
                            model.enclosureId=DataUtils.getData(modelDataObj,"enclosureId")
                            model.filePath=DataUtils.getData(modelDataObj,"filePath")
                        }
                        // "modelMap" is handled the same way as "model"; when it is empty, the
                        // placeholder keeps its empty strings.
                        val modelDataMap=DataUtils.getData(dataObj,"modelMap")
                        if (!StringUtils.isNUll(modelDataMap)) {
                            val modelDataObj = JSONObject.parse(
                                modelDataMap) as JSONObject
                            modelMap.enclosureId=DataUtils.getData(modelDataObj,"enclosureId")
                            modelMap.filePath=DataUtils.getData(modelDataObj,"filePath")
                        }

                        save.view=DataUtils.getData(dataObj,"view")
                        save.status=DataUtils.getData(dataObj,"status")
                        save.empty=DataUtils.getBooleanData(dataObj,"empty")
                        save.viewName=DataUtils.getData(dataObj,"viewName")
                        save.reference=DataUtils.getBooleanData(dataObj,"reference")
                        // These assign the same instances that were passed to the constructor, now
                        // holding the parsed values.
                        save.model=model
                        save.modelMap=modelMap


                        mView.get()?.showSaveFileResult(success, save)
                    } catch (e: Exception) {
                        // Unlike sendParameter, a parsing failure forwards the original Result
                        // instead of the exception text.
                        mView.get()?.showSaveFileErrorResult(
                            success,
                            data
                        )
                    }
                }
            }

        }

    }

    override fun sendSaveFilesResult(parameter: JSONObject) {
        ModifyAnswerModle.sendSaveFilesMessage(
            parameter,
            mContext
        ) { success: Boolean, data: Result ->
            when {
                !success -> {
                }
                data.data == null -> {
                }
                else -> {
                    // This payload is not decrypted; it is turned into a JSON string with
                    // toJSONString and parsed back into a JSONObject.
                    val dataObj = JSONObject.parse(
                        JSONObject.toJSONString(data.data)
                    ) as JSONObject
                }
            }

        }

    }


    /**
     * Only the payload is checked here; the success flag is passed through to the view without
     * being tested.
     */
    override fun sendDeleteSelectResult(parameter: JSONObject) {
        ModifyAnswerModle.sendDeleteSelectMessage(
            parameter,
            mContext
        ) { success: Boolean, data: Result ->

            if (data.data == null) {
            } else {
                val dataObj = JSONObject.parse(
                    EnDecryptionUtil.decrypt(
                        data.data.toString(),
                        BaseApplication.getInstance().clientEncryptPublicKey
                    )
                ) as JSONObject
                // The view receives the original Result together with the success flag from the
                // model.
                mView.get()?.showDeleteSelectResult(success, data)
            }


        }
    }

    /**
     * Passes the given View to the model along with the parameter and context.
     */
    override fun sendModifyUpdateSelectiveByIdParameter(
        parameter: JSONObject,
        view: View,
    ) {
        // The callback forwards success and the Result to the view unchanged, with no null check
        // or decryption.
        ModifyAnswerModle.sendModifyUpdateSelectiveByIdMessage(
            parameter,
            mContext,
            view
        ) { success: Boolean, data: Result -> mView.get()?.showModifyUpdateSelectiveByIdResult(success, data) }
    }

}
