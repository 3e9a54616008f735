/*
 * Turns server replies for a question details screen into calls on the view. Each send method
 * passes its JSON parameters to a model object along with a callback, and the callback reads or
 * decrypts the reply, builds entities and hands them to the view. The decrypting callbacks read
 * clientEncryptPublicKey from BaseApplication, and sendKeyParameter sets that key, so it must
 * succeed before question, answer, report-reason or login replies can be read. sendRSAParameter
 * and sendLoginParameter also write serverPublicKey, token and maxVideoTime into the same
 * BaseApplication instance. Every view call goes through mView.get()?, so nothing is shown when
 * that yields null.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionDetailsEntity
import com.pelvezo.knowledge.ktview.kt.questions.QuestionsDetailsKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.QuestionDetailsContract
import com.pelvezo.knowledge.net.AnswerDetailsModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.QuestionDetailsModle
import com.pelvezo.knowledge.net.RSAUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.EnclosuresUtils
import com.cydavan.mall.BaseApplication

/**
 * The view passed to the constructor goes to IPresenter, and callbacks reach it through mView. The
 * same object is also kept as the property view, which the answer-list callback reads directly for
 * dataStr and pageNo.
 */
class QuestionDetailsPresenter(var view: QuestionsDetailsKt, var mContext: Context) :
    IPresenter<QuestionDetailsContract.view>(view), QuestionDetailsContract.Presenter {
    /**
     * Loads one question. The reply's data is decrypted into a JSON object and mapped onto a
     * QuestionDetailsEntity, which is then given to showResult.
     */
    override fun sendParameter(parameter: JSONObject) {
        // The callback receives the success flag and a Result, and it logs the message before any
        // branch runs. That means result must be non-null even when the call fails.
        QuestionDetailsModle.sendMessage(parameter, mContext, { isSuccess, result ->
            Log.d("QuestionDetailsPresenter1","1->"+result.message)

            if (isSuccess) {
                // A successful call with no data goes to showErrorResult, carrying the original
                // Result, and not to showResult.
                if (result.data==null){
                    mView.get()?.showErrorResult(isSuccess,result)
                    return@sendMessage
                }
                try {
                    // The cast fails if the decrypted text is a JSON array or other non-object
                    // value. The ClassCastException is caught below, the same as a decrypt or
                    // parse error.
                    var jsonObject = JSONObject.parse(
                        EnDecryptionUtil.decrypt(
                            result.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )
                    ) as JSONObject

                    // The list starts empty, so the entity still gets a list when the reply has no
                    // enclosures.
                    var enclosuresEntities:MutableList<EnclosuresEntity> = mutableListOf()
                    var enclosuresData= DataUtils.getData(jsonObject,"enclosures")
                    // The attachments are parsed only when the enclosures value is non-empty.
                    // Otherwise the empty list is passed to the constructor.
                    if (!StringUtils.isNUll(enclosuresData)){
                        enclosuresEntities=EnclosuresUtils.analysis(JSONArray.parseArray(enclosuresData))
                    }
                        // The constructor gets placeholder values: empty strings, false and 0.
                        // Only the enclosures list is real here. The fields assigned below
                        // overwrite their placeholders, and any field not assigned keeps its
                        // placeholder.
                        val quesDetailEntity = QuestionDetailsEntity(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            false,
                            "",
                            "",
                            "",
                            "",
                            "",
                            0,
                            "",
                            "",
                            "",
                            0,
                            0,
                            "",
                            "",
                            false,
                            false,
                            "",
                            0,
                            "",
                            false,
                            0,
                            0,
                            enclosuresEntities
                        )
                        quesDetailEntity.questionDetail =
                            DataUtils.getData(jsonObject, "questionDetail")
                        quesDetailEntity.rewardType = DataUtils.getData(jsonObject, "rewardType")
                        quesDetailEntity.questionName = DataUtils.getData(jsonObject, "questionName")
                        quesDetailEntity.isHot = DataUtils.getData(jsonObject, "isHot")
                        quesDetailEntity.isAnonymous = DataUtils.getData(jsonObject, "isAnonymous")
                        quesDetailEntity.optId = DataUtils.getData(jsonObject, "optId")
                        quesDetailEntity.nickName = DataUtils.getData(jsonObject, "nickName")
                        quesDetailEntity.identityType = DataUtils.getData(jsonObject, "identityType")
                        // acceptAnswer and isAttention are read with getBooleanData and answerNums
                        // with getIntData, while the other fields are read as strings through
                        // getData.
                        quesDetailEntity.acceptAnswer =
                            DataUtils.getBooleanData(jsonObject, "acceptAnswer")
                        quesDetailEntity.id = DataUtils.getData(jsonObject, "id")
                        quesDetailEntity.moneyReward = DataUtils.getData(jsonObject, "moneyReward")
                        quesDetailEntity.avatar = DataUtils.getData(jsonObject, "avatar")
                        quesDetailEntity.answerNums = DataUtils.getIntData(jsonObject, "answerNums")
                        quesDetailEntity.level = DataUtils.getData(jsonObject, "level")
                        quesDetailEntity.isAttention = (
                            DataUtils.getBooleanData(
                                jsonObject,
                                "isAttention"
                            )
                        )

                    mView.get()?.showResult(isSuccess, quesDetailEntity)
                } catch (e:Exception){
                    // Any exception in decrypting, casting or mapping becomes a new Result with
                    // code 0, the exception text as message and an empty Any() as data. The
                    // server's original Result is not passed on here.
                    mView.get()?.showErrorResult(isSuccess,Result(0,e.toString(),Any()))
                }
            }else{
                // A failed call passes the model's Result through unchanged.
                mView.get()?.showErrorResult(isSuccess,result)
            }
        })
    }

    /**
     * The View parameter shadows the view property inside this method, and it is handed to the
     * model rather than used here. The reply goes to the view without being decrypted.
     */
    override fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: View) {
        QuestionDetailsModle.sendAttentionDeleteAttentionMessage(parameter, mContext, view, { isSuccess, result ->
            Log.d("QuestionDetailsPresenter1","2->"+result.message)
            mView.get()?.showAttentionDeleteAttentionResult(isSuccess, result)
        })
    }

    /**
     * Works the same way as sendAttentionDeleteAttentionParameter, but for the insert call and its
     * own view method.
     */
    override fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: View) {
        QuestionDetailsModle.sendAttentionInsertSelectiveMessage(parameter, mContext, view, { isSuccess, result ->
            Log.d("QuestionDetailsPresenter1","3->"+result.message)
            mView.get()?.showAttentionInsertSelectiveResult(isSuccess, result)
        })
    }

    /**
     * Passes the reply straight to the view. Unlike the other pass-through methods, it logs
     * nothing.
     */
    override fun sendTipOffInsertSelectiveParameter(parameter: JSONObject) {
        QuestionDetailsModle.sendTipOffInsertSelectiveMessage(parameter, mContext, { isSuccess, reult ->
            mView.get()?.showTipOffInsertSelectiveResult(isSuccess, reult)
        })
    }

    /**
     * Loads a page of answers. It decides whether the list has reached the server's total, then
     * decrypts each row into an AnswerEntity.
     */
    override fun sendSelectQuestionAnswerDetailParameter(parameter: JSONObject) {
        QuestionDetailsModle.sendSelectQuestionAnswerDetailMessage(parameter, mContext, { isSuccess, result ->
            Log.d("QuestionDetailsPresenter1","4->"+result.message)
            // The list and isRefresh are declared outside the try. The null-data branch, the
            // failure branch and the catch can then all report whatever has been gathered, which
            // is possibly an empty list and false.
            val answerEntities= mutableListOf<AnswerEntity>()
            var isRefresh = false
            if (isSuccess) {
                // A successful call with no data is reported as success with an empty list and
                // isRefresh false.
                if (result.data==null){
                    mView.get()?.showSelectQuestionAnswerDetailResult(isSuccess,false, answerEntities)
                    return@sendSelectQuestionAnswerDetailMessage
                }
                try {
                    var responseBody = JSONObject.parse(
                        EnDecryptionUtil.decrypt(
                            result.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )
                    ) as JSONObject
                    // total stays 0 when the reply has no total. In that case the check below is
                    // skipped and isRefresh stays false.
                    var total = 0.toDouble()
                    if (!StringUtils.isNUll(DataUtils.getData(responseBody, "total"))) {
                        total = DataUtils.getData(responseBody, "total").toDouble()
                        // isRefresh becomes true once the loaded items or the requested pages
                        // cover the total. For example, with pageSize 10, pageNo 3 and total 25, 3
                        // * 10 = 30 >= 25 gives true. With pageNo 2, 20 < 25, so it stays false
                        // unless dataStr already holds 25 or more items.
                        if (view.dataStr.size >= total || view.pageNo * BaseApplication.getInstance().pageSize >= total) {
                            isRefresh = true
                        }
                    }
                    // When rows is missing or empty, no entities are built, and the view still
                    // gets success with an empty list.
                    if (!StringUtils.isNUll(responseBody.getString("rows"))) {
                        val array = JSONArray.parseArray(responseBody.getString("rows"))
                        var objectJSON: JSONObject
                        var answerEntity:AnswerEntity
                        for (i in 0 until array.size) {
                            // Each row must be a JSON object. Otherwise the cast throws, and the
                            // rows added so far go to the view through the catch.
                            objectJSON = array[i] as JSONObject

                            var enclosuresEntities:MutableList<EnclosuresEntity> = mutableListOf()
                            var enclosuresData= DataUtils.getData(objectJSON,"enclosures")
                            if (!StringUtils.isNUll(enclosuresData)){
                                enclosuresEntities=EnclosuresUtils.analysis(JSONArray.parseArray(enclosuresData))
                            }

                            // The constructor gets placeholder values and this row's enclosures
                            // list. The assignments below overwrite the placeholders field by
                            // field.
                            answerEntity = AnswerEntity(
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                0,
                                0,
                                "",
                                0,
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                false,
                                false,
                                false,
                                "",
                                enclosuresEntities
                            )
                            answerEntity.id = DataUtils.getData(objectJSON, "id")
                            answerEntity.questionId = DataUtils.getData(objectJSON, "questionId")
                            answerEntity.content = DataUtils.getData(objectJSON, "content")
                            answerEntity.content = DataUtils.getData(objectJSON, "content")
                            answerEntity.status = DataUtils.getData(objectJSON, "status")
                            answerEntity.createTime = DataUtils.getData(objectJSON, "createTime")
                            answerEntity.updateTime = DataUtils.getData(objectJSON, "updateTime")
                            answerEntity.isAccept = DataUtils.getData(objectJSON, "isAccept")
                            // isAcceptAnswer is read as a boolean, and likeNum, commentNum and
                            // comments as ints. The remaining fields come from getData.
                            answerEntity.isAcceptAnswer = (
                                DataUtils.getBooleanData(objectJSON, "isAcceptAnswer")
                            )
                            answerEntity.enclosure = DataUtils.getData(objectJSON, "enclosure")
                            answerEntity.integral = DataUtils.getData(objectJSON, "integral")
                            answerEntity.goldCoin = DataUtils.getData(objectJSON, "goldCoin")
                            answerEntity.isSusceptible =
                                DataUtils.getData(objectJSON, "isSusceptible")
                            answerEntity.answerUserId =
                                DataUtils.getData(objectJSON, "answerUserId")
                            answerEntity.likeNum = DataUtils.getIntData(objectJSON, "likeNum")
                            answerEntity.commentNum = DataUtils.getIntData(objectJSON, "commentNum")
                            answerEntity.sensitiveWords =
                                DataUtils.getData(objectJSON, "sensitiveWords")
                            answerEntity.comments = DataUtils.getIntData(objectJSON, "comments")
                            answerEntity.identityType =
                                DataUtils.getData(objectJSON, "identityType")
                            answerEntity.nickName = DataUtils.getData(objectJSON, "nickName")
                            answerEntity.level = DataUtils.getData(objectJSON, "level")
                            answerEntity.avatar = DataUtils.getData(objectJSON, "avatar")
                            answerEntity.questionName =
                                DataUtils.getData(objectJSON, "questionName")
                            answerEntity.showContent =
                                DataUtils.getData(objectJSON, "showContent")
                            // Rows are added in the order the server's array lists them.
                            answerEntities.add(answerEntity)
                        }
                    }
                    // isSuccess is true on this path, so the view gets success, the isRefresh
                    // decision and every parsed row.
                    mView.get()?.showSelectQuestionAnswerDetailResult(isSuccess, isRefresh, answerEntities)
                } catch (e: Exception) {
                    // When parsing fails part way, the view is told of a failure, with whatever
                    // answers were added before the exception and the isRefresh value so far.
                    mView.get()?.showSelectQuestionAnswerDetailResult(false, isRefresh, answerEntities)
                }
            } else {
                // A failed call always reaches the view with isRefresh false and an empty list.
                mView.get()?.showSelectQuestionAnswerDetailResult(isSuccess, isRefresh, answerEntities)
            }
        })
    }

    /**
     * Loads dictionary entries, which the logs label as report data. The decrypted text is a JSON
     * array, and each element becomes one DictListByDictTypeEntity.
     */
    override fun sendDictListByDictTypeParameter(parameter: JSONObject) {
        QuestionDetailsModle.sendDictListByDictTypeMessage(parameter, mContext, { isSuccess, result ->
            val dictListByDictTypeEntityList = mutableListOf<DictListByDictTypeEntity>()
            if (isSuccess) {
                // A successful call with no data is reported as success with an empty list.
                if (result.data==null){
                    mView.get()?.showDictListByDictTypeResult(isSuccess,dictListByDictTypeEntityList)
                    return@sendDictListByDictTypeMessage
                }
                try {
                    // Logs the encrypted data, and after decrypting, the decrypted text as well.
                    Log.d("AnswerDetailsPresenter1","举报数据 解密前->"+result.data.toString())
                    val jsonString = EnDecryptionUtil.decrypt(
                        result.data.toString(),
                        BaseApplication.getInstance().clientEncryptPublicKey
                    )
                    Log.d("AnswerDetailsPresenter1","举报数据 解密后->"+jsonString)
                    // A decrypted value that is null or empty skips the loop, so the view gets
                    // success with an empty list.
                    if (!StringUtils.isNUll(jsonString)) {
                        // The decrypted text must be an array here, not an object. A non-array
                        // value makes the parse fail and sends control to the catch.
                        val array = JSONArray.parseArray(jsonString)
                        var objectJSON: JSONObject
                        var dictListByDictTypeEntity: DictListByDictTypeEntity
                        for (i in 0 until array.size) {
                            // A fresh entity is built for each element, so the list never holds
                            // the same object twice. Every field starts as an empty string and is
                            // then filled from the element.
                            dictListByDictTypeEntity = DictListByDictTypeEntity(
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                            // An element that is not a JSON object throws here, after the entity
                            // was built but before it is added.
                            objectJSON = array[i] as JSONObject
                            Log.d("DictListByDict","获取举报原因000000")
                            dictListByDictTypeEntity.dictTypeId =
                                DataUtils.getData(objectJSON, "dictTypeId")
                            dictListByDictTypeEntity.dictCode =
                                DataUtils.getData(objectJSON, "dictCode")
                            dictListByDictTypeEntity.dictName =
                                DataUtils.getData(objectJSON, "dictName")
                            dictListByDictTypeEntity.status = DataUtils.getData(objectJSON, "status")
                            dictListByDictTypeEntity.pdictCode =
                                DataUtils.getData(objectJSON, "pdictCode")
                            dictListByDictTypeEntity.createTime =
                                DataUtils.getData(objectJSON, "createTime")
                            dictListByDictTypeEntity.updateTime =
                                DataUtils.getData(objectJSON, "updateTime")
                            dictListByDictTypeEntity.dictOrder =
                                DataUtils.getData(objectJSON, "dictOrder")
                            dictListByDictTypeEntity.hasChildren =
                                DataUtils.getData(objectJSON, "hasChildren")
                            dictListByDictTypeEntityList.add(dictListByDictTypeEntity)
                        }
                    }
                    // On success the entries are passed on in array order.
                    mView.get()?.showDictListByDictTypeResult(isSuccess,dictListByDictTypeEntityList)
                } catch (e: Exception) {
                    Log.d("DictListByDict","获取举报原因44444"+e.toString())
                    // The view is told of a failure; the entries parsed before it may be none.
                    mView.get()?.showDictListByDictTypeResult(false,dictListByDictTypeEntityList)
                }
            }else{
                // A failed call reports an empty list with the model's success flag.
                mView.get()?.showDictListByDictTypeResult(isSuccess,dictListByDictTypeEntityList)
            }
        })
    }

    /**
     * Passes the answer update reply straight to the view, after logging its message.
     */
    override fun sendAnswerUpdateSelectiveByIdParameter(parameter: JSONObject) {
        QuestionDetailsModle.sendAnswerUpdateSelectiveByIdParameter(parameter, mContext, { isSuccess, result ->
            Log.d("QuestionDetailsPresenter1","5->"+result.message)
            mView.get()?.showAnswerUpdateSelectiveByIdResult(isSuccess, result)
        })
    }

    /**
     * Only logs the reply. The view is not told of either success or failure.
     */
    override fun sendRecordUserInterestQuestionTypeParameter(parameter: JSONObject) {
        QuestionDetailsModle.sendRecordUserInterestQuestionTypeMessage(parameter, mContext, { isSuccess, result ->
            Log.d("RecordUserInterest","问题详情感兴趣请求6->"+result.message)
        })
    }

    /**
     * Stores the server's public key. The body is read whether or not isSuccess is true, so a
     * failed call whose data still holds serverPublicKey updates BaseApplication.
     */
    override fun sendRSAParameter(parameter: JSONObject) {
        AnswerDetailsModle.sendRSAMessage(parameter, mContext, { isSuccess, result ->
            try {
                // Serializing data back to a JSON string and parsing it again gives a JSONObject
                // whether the model delivered a map, a bean or a JSONObject. A null or non-object
                // data value makes the cast throw.
                val jsonObject = JSONObject.parse( JSONObject.toJSONString(result.data)) as JSONObject
                // The key is written to BaseApplication before the view is told, so the view's
                // handler can already use it.
                BaseApplication.getInstance().serverPublicKey = DataUtils.getData(jsonObject,"serverPublicKey")
                // When the body cannot be read, the catch below reports the call to the view as
                // unsuccessful.
                mView.get()?.showRSAResult(isSuccess, result)
            } catch (e: Exception) {
                mView.get()?.showRSAResult(false, result)
            }
        })
    }

    /**
     * Obtains the key used by every decrypting callback in this presenter. The encrypted key field
     * is decrypted with the private key that RSAUtils builds from BaseApplication's privateKey.
     */
    override fun sendKeyParameter(parameter: JSONObject) {
        QuestionDetailsModle.sendKeyMessage(parameter, mContext, { isSuccess, result ->

            try {
                val jsonObject = JSONObject.parse( JSONObject.toJSONString(result.data)) as JSONObject
                // If either getPrivateKey or privateDecrypt throws, the assignment does not happen
                // and the catch reports failure. As with the RSA call, this runs even when
                // isSuccess is false.
                BaseApplication.getInstance().clientEncryptPublicKey = RSAUtils.privateDecrypt(DataUtils.getData(jsonObject,"key"),RSAUtils.getPrivateKey(BaseApplication.getInstance().privateKey))
                mView.get()?.showKeyResult( isSuccess,result)
            } catch (e: Exception) {
                // The view is told of the failure when the key could not be read. In that case
                // clientEncryptPublicKey keeps its earlier value.
                mView.get()?.showKeyResult( false,result)
            }
        })
    }

    /**
     * Logs in from the decrypted reply. It fills a LoginEntity and stores token and maxVideoTime
     * in BaseApplication.
     */
    override fun sendLoginParameter(parameter: JSONObject) {
        QuestionDetailsModle.sendLoginMessage(parameter, mContext, { isSuccess, entity ->
            val userInfo = LoginEntity.UserInfo(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                true,
                0
            )
            // token is declared outside the try so that the catch can pass on a token already read
            // when a later step fails.
            var token = ""
            // Null data is checked before isSuccess. A reply without data therefore reaches the
            // view with the model's flag, the placeholder userInfo and an empty token.
            if (entity.data==null){
                mView.get()?.showLoginResult(isSuccess, LoginEntity(userInfo, ""))
                return@sendLoginMessage
            }
            if (isSuccess) {
                try {
                    // The decrypted text is parsed into a JSONObject that holds userInfo and token
                    // side by side.
                    val jsonObject = JSON.parseObject(
                        EnDecryptionUtil.decrypt(
                            entity.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        ), JSONObject::class.java
                    )
                    // userInfo is a nested object inside the decrypted reply, read as a string and
                    // then parsed on its own.
                    val userInfoData = JSON.parseObject(
                        jsonObject.getString("userInfo"),
                        JSONObject::class.java
                    )
                    userInfo.userId = DataUtils.getData(userInfoData, "userId")
                    userInfo.phone = DataUtils.getData(userInfoData, "phone")
                    // The key in the reply is nickname, all lowercase, while the field is
                    // nickName.
                    userInfo.nickName = DataUtils.getData(userInfoData, "nickname")
                    userInfo.avatar = DataUtils.getData(userInfoData, "avatar")
                    userInfo.sex = DataUtils.getData(userInfoData, "sex")
                    userInfo.pwd = DataUtils.getData(userInfoData, "pwd")
                    userInfo.createTime = DataUtils.getData(userInfoData, "createTime")
                    userInfo.loginTime = DataUtils.getData(userInfoData, "loginTime")
                    userInfo.accessToken = DataUtils.getData(userInfoData, "accessToken")
                    userInfo.levelName = DataUtils.getData(userInfoData, "levelName")
                    userInfo.balanceRed = DataUtils.getData(userInfoData, "balanceRed")
                    userInfo.empiricValue = DataUtils.getData(userInfoData, "empiricValue")
                    userInfo.studentBirthday =
                        DataUtils.getData(userInfoData, "studentBirthday")
                    userInfo.studentName = DataUtils.getData(userInfoData, "studentName")
                    userInfo.userIdentityStatus =
                        DataUtils.getIntData(userInfoData, "userIdentityStatus")
                    // Kotlin's toBoolean gives true only for the text true, in any letter case.
                    // Any other value, including an empty string, gives false.
                    userInfo.isOneLogin = (
                        DataUtils.getData(
                            userInfoData,
                            "isOneLogin"
                        ).toBoolean()
                    )
                    // maxVideoTime is stored in BaseApplication before the token is read. If
                    // reading the token fails, the new maxVideoTime stays even though the login is
                    // reported as failed.
                    BaseApplication.getInstance().maxVideoTime = DataUtils.getIntData(userInfoData, "maxVideoTime")
                    Log.d("InterestTopicKt1","maxVideoTime->"+BaseApplication.getInstance().maxVideoTime)
                    // The token goes both into BaseApplication and into the LoginEntity passed to
                    // the view.
                    token = DataUtils.getData(jsonObject, "token")
                    BaseApplication.getInstance().token = token
                    val loginEntity = LoginEntity(userInfo, token)
                    mView.get()?.showLoginResult(isSuccess, loginEntity)
                } catch (e: Exception) {
                    // token is still "" unless the failure came after it was read, so the view may
                    // get a partly filled userInfo, with the failure.
                    mView.get()?.showLoginResult(false, LoginEntity(userInfo, token))
                }
            }else{
                // A failed call that still has data is not decrypted. The view gets the
                // placeholder userInfo and an empty token.
                mView.get()?.showLoginResult(isSuccess, LoginEntity(userInfo, ""))
            }
        })
    }


}
