/*
 * Bridges the question-editing screen and ModifyAskModle: each send method hands a JSON request
 * and a callback to the model, and the callback turns the reply into entities for the view. Most
 * replies carry their payload in result.data as an encrypted string, which is decrypted with the
 * application's clientEncryptPublicKey and parsed with fastjson before fields are copied out
 * through DataUtils. Results reach the screen through mView.get(), so nothing is delivered when
 * that call yields null. Methods are independent; none shares state beyond the stored context and
 * view.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionDetailsEntity
import com.pelvezo.knowledge.ktview.kt.questions.ModifyQuestionKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.ModifyAskContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.ModifyAskModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.EnclosuresUtils
import com.cydavan.mall.BaseApplication

/**
 * The view is passed up to IPresenter, which supplies mView; mContext is handed to every model
 * request.
 */
class ModifyAskPresenter(var view: ModifyQuestionKt, var mContext: Context) : IPresenter<ModifyAskContract.view>(view), ModifyAskContract.Presenter {


    override fun sendParameter(parameter: JSONObject) {
        // Null data on a successful reply is reported as an error, because the screen needs a
        // loaded question to edit.
        ModifyAskModle.sendMessage(parameter, mContext) { success: Boolean, result: Result ->
            if (success) {
                if (result.data == null) {
                    mView.get()?.showErrorResult(success, result)
                    return@sendMessage
                }

                try {
                    // Decryption or a payload that is not a JSON object throws here, and the catch
                    // below reports it instead of letting it escape the callback.
                    val data: JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject


                    var list: MutableList<EnclosuresEntity> = mutableListOf<EnclosuresEntity>()
                    // Enclosures arrive as a nested JSON array string; when it is empty, the
                    // entity keeps an empty list rather than null.
                    var enclosuresStr = DataUtils.getData(data, "enclosures")
                    if (!StringUtils.isNUll(enclosuresStr)) {
                        val enclosures: JSONArray = JSONArray.parseArray(enclosuresStr)
                        list = EnclosuresUtils.analysis(enclosures)
                    }

                    // Every constructor argument is a blank default; only the fields assigned
                    // below are filled from the reply, so others stay "" , 0 or false.
                    val entity = QuestionDetailsEntity("", "", "", "", "", "",
                            "", "", "", false, "", "",
                            "", "", "", 0, "", "",
                            "", 0, 0, "", "", false, false, "", 0, "", false, 0, 0, list)


                    entity.questionDetail = DataUtils.getData(data, "questionDetail")
                    entity.rewardType = DataUtils.getData(data, "rewardType")
                    entity.questionName = DataUtils.getData(data, "questionName")
                    entity.isHot = DataUtils.getData(data, "isHot")
                    entity.optId = DataUtils.getData(data, "optId")
                    entity.nickName = DataUtils.getData(data, "nickName")
                    entity.id = DataUtils.getData(data, "id")
                    entity.moneyReward = DataUtils.getData(data, "moneyReward")
                    entity.avatar = DataUtils.getData(data, "avatar")
                    entity.answerNums = DataUtils.getIntData(data, "answerNums")
                    entity.level = DataUtils.getData(data, "level")
                    entity.isAttention = DataUtils.getBooleanData(data, "isAttention")
                    mView.get()?.showResult(success, entity)
                } catch (e: Exception) {

                    // A synthetic Result with code 0 and the exception text lets the view show the
                    // failure through the same error path as a rejected request.
                    mView.get()?.showErrorResult(success, Result(0, e.toString(), Any()))
                }
            } else {
                mView.get()?.showErrorResult(success, result)
            }
        }
    }

    override fun sendSelectLabelByQuestionNameResult(parameter: JSONObject) {
        ModifyAskModle.sendSelectLabelByQuestionNameMessage(parameter, mContext) { success: Boolean, result: Result ->
            if (result.data == null) {
                return@sendSelectLabelByQuestionNameMessage
            }
            var list = mutableListOf<AskLabelEntity>()
            // No try block guards this method, so a decryption or parse failure propagates out of
            // the callback.
            val labels: JSONArray = JSONArray.parseArray(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey))
            for (label in labels) {

                var entity = AskLabelEntity("", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", false)

                // Each array element must be a JSON object for this cast; only id, name and optId
                // are copied.
                val data: JSONObject = label as JSONObject
                entity.id = DataUtils.getData(data, "id")
                entity.name = DataUtils.getData(data, "name")
                entity.optId = DataUtils.getData(data, "optId")
                list.add(entity)
            }

            // A fixed extra entry is appended after the server labels, so 3 labels yield a list of
            // 4 with this entry last.
            var labelTemp = AskLabelEntity("", "添加标签", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", false)
            list.add(labelTemp)
            // The success flag is forwarded unchanged, even when the reply reported failure but
            // still carried data.
            mView.get()?.showSelectLabelByQuestionNameResult(success, list)
        }
    }

    override fun sendQuestionInsertSelectiveResult(parameter: JSONObject, view: View) {
    }

    override fun sendQuestionUpdateSelectiveByIdResult(parameter: JSONObject, view: View) {
        // The view argument is passed to the model as well, and the raw reply reaches the screen
        // without decryption or parsing.
        ModifyAskModle.sendQuestionUpdateSelectiveByIMessage(parameter, mContext, view) { success: Boolean, result: Result ->
            Log.d("resultMA","测试通过，消息发送成功 收到结果了")
            mView.get()?.showQuestionUpdateSelectiveByIdResult(success, result)
        }
    }

    override fun sendQaLabelInsertSelectiveResult(parameter: JSONObject) {
        ModifyAskModle.sendQaLabelInsertSelectiveMessage(parameter, mContext) { success: Boolean, result: Result ->

            var labelGson = AskLabelEntity(result.message, "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", false)



            if (success) {
                if (result.data == null) {
                    mView.get()?.showQaLabelInsertSelectiveResult(success, labelGson)
                    return@sendQaLabelInsertSelectiveMessage
                }


                var data = AskLabelEntity("", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", false)
                try {
                    // Only id, name and labelSource are read from the decrypted object; the
                    // remaining fields keep their blank defaults.
                    val labels: JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject

                    data.id = DataUtils.getData(labels, "id")
                    data.name = DataUtils.getData(labels, "name")
                    data.labelSource = DataUtils.getData(labels, "labelSource")
                    mView.get()?.showQaLabelInsertSelectiveResult(success, data)
                } catch (e: Exception) {
                    // A parse failure is reported as false with the entity, whose fields may
                    // already be partly filled.
                    mView.get()?.showQaLabelInsertSelectiveResult(false, data)
                }
            } else {
                mView.get()?.showQaLabelInsertSelectiveResult(success, labelGson)
            }
        }
    }

    override fun sendSaveFilesResult(parameter: JSONObject) {
        ModifyAskModle.sendSaveFilesMessage(parameter, mContext) { success: Boolean, result: Result ->
            if (result.data == null) {
                return@sendSaveFilesMessage
            }
            var results: JSONObject = JSONObject.parse(JSONObject.toJSONString(result.data)) as JSONObject
        }
    }

    override fun sendSaveFileResult(parameter: JSONObject) {

        ModifyAskModle.sendSaveFileMessage(parameter, mContext) { success: Boolean, result: Result ->



            var model = SendFileEntity.AskSaveFile.Model("", "")
            var modelMap = SendFileEntity.AskSaveFile.ModelMap("", "")

            // The first argument carries the server message, so failure and no-data results still
            // tell the view why.
            var content = SendFileEntity.AskSaveFile(result.message, "", false,
                    "", false, model, modelMap)

            if (success) {
                if (result.data == null) {
                    mView.get()?.showSaveFileResult(success, content)
                    return@sendSaveFileMessage
                }

                try {
                    val data: JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                    // model and modelMap come back as nested JSON strings and are parsed
                    // separately, each only when non-empty.
                    val modelStr = DataUtils.getData(data, "model")
                    if (!StringUtils.isNUll(modelStr)) {
                        val modelObject: JSONObject = JSONObject.parse(modelStr) as JSONObject
                        model.enclosureId = DataUtils.getData(modelObject, "enclosureId")
                        model.filePath = DataUtils.getData(modelObject, "filePath")
                    }

                    val modelMapStr = DataUtils.getData(data, "modelMap")
                    if (!StringUtils.isNUll(modelMapStr)) {
                        val modelObject: JSONObject = JSONObject.parse(modelMapStr) as JSONObject
                        modelMap.enclosureId = DataUtils.getData(modelObject, "enclosureId")
                        modelMap.filePath = DataUtils.getData(modelObject, "filePath")
                    }

                    content.view = DataUtils.getData(data, "view")
                    content.status = DataUtils.getData(data, "status")
                    // empty and reference go through getBooleanData, while view, status and
                    // viewName are read as strings.
                    content.empty = DataUtils.getBooleanData(data, "empty")
                    content.viewName = DataUtils.getData(data, "viewName")
                    content.reference = DataUtils.getBooleanData(data, "reference")
                    // These reassignments store the same objects created before the try, now
                    // holding any parsed enclosureId and filePath.
                    content.model = model
                    content.modelMap = modelMap

                    mView.get()?.showSaveFileResult(success, content)
                } catch (e: Exception) {
                    // On failure the view gets success false and whatever fields were set
                    // before the exception.
                    mView.get()?.showSaveFileResult(false, content)
                }
            } else {
                mView.get()?.showSaveFileResult(success, content)
            }
        }
    }

    override fun sendDeleteSelectResult(parameter: JSONObject) {
        ModifyAskModle.sendDeleteSelectMessage(parameter, mContext) { success: Boolean, result: Result ->
            if (result.data == null) {
                return@sendDeleteSelectMessage
            }
            // The payload must decrypt and parse as an object before the view is called, yet the
            // view receives the original, still-encrypted result.
            val data: JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
            mView.get()?.showDeleteSelectResult(success, result)
        }
    }

    override fun sendSelectUsersByQuestionAnswerLikedLabelResult(parameter: JSONObject) {
        ModifyAskModle.sendSelectUsersByQuestionAnswerLikedLabelMessage(parameter, mContext) { success: Boolean, result: Result ->
            if (result.data == null) {
                return@sendSelectUsersByQuestionAnswerLikedLabelMessage
            }
            // With non-null data the payload is decrypted and parsed, and any failure there
            // propagates because no catch surrounds it.
            val data: JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject

            var list = mutableListOf<com.pelvezo.knowledge.ktview.entity.InUserEntity>()
            // The view receives a newly created empty list whenever data is present, alongside the
            // reply's success flag.
            mView.get()?.showSelectUsersByQuestionAnswerLikedLabelResult(success, list)
        }
    }
}
