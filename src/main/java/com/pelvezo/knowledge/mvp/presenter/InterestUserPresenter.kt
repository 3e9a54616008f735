/*
 * Connects the interest-user screen to InterestUserModle. A request goes out through the model,
 * and its callback decrypts, parses and turns the reply into InUserEntity rows before handing them
 * to the view. Paging and selection state is read straight from the fragment held in view, while
 * results go back through mView from IPresenter. The second path posts a list of JSON objects
 * together with an Android View and forwards the reply without parsing. The fragment's isRefresh,
 * inUserData and allCheck are read inside the callback, so they must hold the state of the current
 * request when the reply arrives.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.view.View

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.kt.interest.InterestUserFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.InterestUserContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.InterestUserModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * The fragment is kept twice: once as view, for reading its paging and selection fields directly,
 * and once through the IPresenter base, which the code reaches via mView.get().
 */
class InterestUserPresenter(var view: InterestUserFragment, var mContext: Context) :
        IPresenter<InterestUserContract.view>(view), InterestUserContract.topicPresenter {


    /**
     * Each reply leads to at most one view call: showLoadErrorResult for a failed request, missing
     * data or any thrown exception, and showUserResult for a parsed page.
     */
    override fun sendUserParameter(parameter: JSONObject) {
        InterestUserModle.sendUserMessage(parameter, mContext) { b: Boolean, result: Result ->
            if (b) {
                when (b) {
                    true -> {
                        // A successful request with no payload is still reported as an error,
                        // passing the true flag and the unchanged result.
                        if (result.data == null) {
                            mView.get()?.showLoadErrorResult(b, result)
                        } else {
                            try {
                                // The payload is decrypted with the key held by BaseApplication
                                // and must parse to a JSON object; a failed parse or cast lands in
                                // the catch below.
                                val data =
                                    JSONObject.parse(
                                        EnDecryptionUtil.decrypt(
                                            result.data.toString(),
                                            BaseApplication.getInstance().clientEncryptPublicKey
                                        )
                                    ) as JSONObject
                                val listInUser = arrayListOf<InUserEntity>()
                                var isEndOfPage = false
                                // This compares what the fragment already holds plus the rows of
                                // this page against the total. For example, holding 10 with 10 new
                                // rows and total 20 means the end; with total 25 it does not.
                                if (!StringUtils.isNUll(DataUtils.getData(data, "total"))) {
                                    // A total that does not parse as a number throws here and is
                                    // reported through the catch, not as a page.
                                    val total =
                                        DataUtils.getData(data, "total").toDouble()
                                    // rows is parsed here only to count its entries, and the loop
                                    // below parses it again; a null parse counts as zero rows.
                                    val pageRows = JSONArray.parseArray(data.getString("rows"))?.size ?: 0
                                    // A refresh replaces the list, so only its own rows count then.
                                    isEndOfPage = (if (view.isRefresh) 0 else view.inUserData.size) + pageRows >= total
                                }
                                // When rows is blank by StringUtils.isNUll, the view gets no call
                                // at all, so the isEndOfPage computed above is dropped.
                                if (!StringUtils.isNUll(data.getString("rows"))) {
                                    val array = JSONArray.parseArray(data.getString("rows"))
                                    for (obj in array) {
                                        // All text fields start blank, the two numbers at zero and
                                        // the flag false; any field not assigned below keeps that
                                        // value.
                                        val inUserEntity =
                                            InUserEntity("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
                                                    , "", "", "", "", "", "", "", "", "", "", "", 0, 0, "", false)
                                        val json = obj as JSONObject
                                        inUserEntity.userId = DataUtils.getData(json, "userId")
                                        inUserEntity.phone = DataUtils.getData(json, "phone")
                                        inUserEntity.nickName = DataUtils.getData(json, "nickname")
                                        inUserEntity.email = DataUtils.getData(json, "email")
                                        inUserEntity.avatar = DataUtils.getData(json, "avatar")
                                        inUserEntity.sex = DataUtils.getData(json, "sex")
                                        inUserEntity.pwd = DataUtils.getData(json, "pwd")
                                        inUserEntity.levelName = DataUtils.getData(json, "levelName")
                                        inUserEntity.balanceRed = DataUtils.getData(json, "balanceRed")
                                        inUserEntity.empiricValue = DataUtils.getData(json, "empiricValue")
                                        inUserEntity.attentionByUserNums = DataUtils.getIntData(json, "attentionByUserNums")
                                        inUserEntity.level = DataUtils.getData(json, "level")
                                        inUserEntity.identityType = DataUtils.getData(json, "identityType")
                                        inUserEntity.attentionByUserNums = DataUtils.getIntData(json,
                                                "attentionByUserNums")
                                        inUserEntity.answerNums = DataUtils.getIntData(json, "answerNums")
                                        // In select-all mode, each new row arrives already
                                        // selected, so a freshly loaded page matches the rest of
                                        // the list.
                                        if (view.allCheck) {
                                            inUserEntity.isSelect = true
                                        }
                                        listInUser?.add(inUserEntity)
                                    }
                                    // The list holds only this page's rows in server order; the
                                    // presenter itself never changes inUserData.
                                    mView.get()?.showUserResult(b, isEndOfPage, listInUser)
                                }
                            } catch (e: Exception) {
                                // Any exception becomes a Result with code 0 and the exception
                                // text, and it is sent with the flag still true.
                                mView.get()?.showLoadErrorResult(b, Result(0, e.toString(), Any()))
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                // On a failed request, the model's result goes to the view as it is.
                mView.get()?.showLoadErrorResult(b, result)
            }
        }

    }

    /**
     * Inside this method, view is the Android View passed in and hides the fragment property of
     * the same name; the reply goes to showInsertTopicResult unparsed, whatever the flag.
     */
    override fun sendInsertSelectiveParameter(parameter: List<JSONObject>, view: View) {
        InterestUserModle.sendInsertSelectiveMessages(parameter, view, mContext) { b: Boolean, result: Result ->
            mView.get()?.showInsertTopicResult(b, result)
        }
    }
}
