/*
 * Loads a page of users for InterestKnowFragment and submits a batch of selective inserts, routing
 * each InterestknowModle callback to the view held in mView. sendUserParameter decrypts the
 * response and works out whether this is the last page from total, the fragment's refresh flag,
 * its current items and its page number. It then builds one InUserEntity per row before calling
 * showUserResult. Failed requests, null data and any exception go to showLoadErrorResult.
 * sendInsertSelectiveParameter passes the insert callback straight to showInsertTopicResult. The
 * fragment's isRefresh, inKnowData and pageNo are read when the response arrives, so they must
 * still describe the request being answered.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.kt.interest.InterestKnowFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.InterestKnowContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.InterestknowModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * view keeps the fragment typed as InterestKnowFragment so its paging fields can be read, while
 * delivery goes through mView from IPresenter.
 */
class InterestKnowPresenter(view: InterestKnowFragment, mContext: Context) : IPresenter<InterestKnowContract.view>(view), InterestKnowContract.topicPresenter {
    var view: InterestKnowFragment = view
  /**
   * Assigned in init from the constructor parameter and passed to every InterestknowModle call.
   */
  var mContext: Context
    init {
        this.mContext = mContext
    }
    /**
     * 找用户信息
     */
    override fun sendUserParameter(parameter: JSONObject) {
        InterestknowModle.sendUserMessage(
            parameter,
            mContext
        ) { success: Boolean, result: Result ->
            if (!success) {
                // Both a failed request and a null payload report the original Result to
                // showLoadErrorResult.
                if (mView?.get() is InterestKnowContract.view?) {
                    (mView?.get() as InterestKnowContract.view?)?.showLoadErrorResult(
                        success,
                        result
                    )
                }
            } else if (result.data == null) {
                if (mView?.get() is InterestKnowContract.view?) {
                    (mView?.get() as InterestKnowContract.view?)?.showLoadErrorResult(
                        success,
                        result
                    )
                }
            } else {
                // Exceptions from decryption, the JSON casts or number parsing all fall to the
                // catch. There they are reported as a Result with code 0 and the exception text.
                try {
                    val dataObj = JSONObject.parse(
                        EnDecryptionUtil.decrypt(
                            result.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )
                    ) as JSONObject
                    var total = 0.0
                    val listInUser: MutableList<InUserEntity> =
                        ArrayList()
                    var isLastPage = false
                    // The last page is reached when the fragment's items with this page's rows
                    // reach total or pages requested cover it, e.g. pageSize 10, pageNo 3, total
                    // 25 gives 30 >= 25. A refresh counts its own rows only (the page count is
                    // the old list's until it lands). A missing total leaves isLastPage false.
                    if (!StringUtils.isNUll(DataUtils.getData(dataObj, "total"))) {
                        // total is parsed as a Double so it compares directly with the Int counts
                        // below; a non-numeric value throws and reaches the catch.
                        total = DataUtils.getData(dataObj, "total").toDouble()
                        // When parseArray yields null for the rows text, the row count is taken as
                        // 0.
                        val pageRows = JSONArray.parseArray(dataObj.getString("rows"))?.size ?: 0
                        // On a refresh, 10 rows against a total of 10 marks the last page, but 10
                        // against 25 does not.
                        if (view.isRefresh) {
                            isLastPage = pageRows >= total
                        } else if (view.inKnowData.size + pageRows >= total || BaseApplication.getInstance().pageSize * view.pageNo >= total) {
                            isLastPage = true
                        }
                    }
                    // Rows are parsed again to build the entities. When isNUll reports rows empty,
                    // showUserResult is never called, so the view receives nothing for this
                    // response.
                    if (!StringUtils.isNUll(dataObj.getString("rows"))) {
                        val array = JSONArray.parseArray(dataObj.getString("rows"))
                        for (`object` in array) {
                            // Each element is cast to JSONObject; a non-object element throws
                            // ClassCastException and the whole page goes to showLoadErrorResult.
                            val userEntity = (`object` as JSONObject)?.let {
                                // The entity starts with empty strings, zeros and false, and only
                                // the properties set in apply are filled from the row; the rest
                                // keep their constructor values.
                                InUserEntity(
                                    "", "", "", "", "",
                                    "", "", "", "", "", "",
                                    "", "", "", "", "",
                                    "",
                                    "", "", "", "", "",
                                    "", "", "", "", "", 0, 0,
                                    "", false
                                ).apply {
                                    userId = DataUtils.getData(it, "userId")
                                    phone = DataUtils.getData(it, "phone")
                                    // The JSON key is lowercase nickname while the property is
                                    // nickName.
                                    nickName = DataUtils.getData(it, "nickname")
                                    email = DataUtils.getData(it, "email")
                                    avatar = DataUtils.getData(it, "avatar")
                                    sex = DataUtils.getData(it, "sex")
                                    pwd = DataUtils.getData(it, "pwd")
                                    levelName = DataUtils.getData(it, "levelName")
                                    balanceRed = DataUtils.getData(it, "balanceRed")
                                    empiricValue = DataUtils.getData(it, "empiricValue")
                                    // The count fields are read with getIntData, and the other
                                    // fields are read as strings.
                                    attentionByUserNums =
                                        DataUtils.getIntData(it, "attentionByUserNums")
                                    level = DataUtils.getData(it, "level")
                                    identityType = DataUtils.getData(it, "identityType")
                                    attentionByUserNums =
                                        DataUtils.getIntData(it, "attentionByUserNums")
                                    answerNums = DataUtils.getIntData(it, "answerNums")
                                }
                            }
                            if (userEntity != null) {
                                listInUser.add(userEntity)
                            }
                        }
                        // showUserResult gets the last-page flag computed above together with the
                        // list, which is empty when rows parses to an empty array.
                        if (mView?.get() is InterestKnowContract.view?) {
                            (mView?.get() as InterestKnowContract.view?)?.showUserResult(success, isLastPage, listInUser)
                        }
                    }
                } catch (e: Exception) {
                    if (mView?.get() is InterestKnowContract.view?) {
                        (mView?.get() as InterestKnowContract.view?)?.showLoadErrorResult(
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
     * The list of JSON objects is sent as one batch with the triggering View. The callback's flag
     * and Result go to showInsertTopicResult unchanged, without any decryption.
     */
    override fun sendInsertSelectiveParameter(parameter: List<JSONObject>, view: View) {
        InterestknowModle.sendInsertSelectiveMessages(
            parameter,
            view,
            mContext
        ) { success: Boolean, result: Result ->
            if (mView?.get() is InterestKnowContract.view?) {
                (mView?.get() as InterestKnowContract.view?)?.showInsertTopicResult(
                    success,
                    result
                )
            }
        }
    }
}
