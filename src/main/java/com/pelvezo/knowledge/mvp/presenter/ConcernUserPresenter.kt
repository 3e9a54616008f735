/*
 * Requests a page of users through ConcernMeModle and turns the reply into InUserEntity items for
 * the ConcernUserKt view. A failed call or null data goes straight to showErrorResult with the
 * original Result. Otherwise the data is decrypted, parsed as a JSON object, and read for a total
 * count and a rows array. The view then gets the item list and a flag telling whether its list
 * already holds every row, and any exception on the way is reported through showErrorResult.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.kt.ConcernUserKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.ConcernMeContract
import com.pelvezo.knowledge.net.ConcernMeModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 *    概述：关注的用户请求presenter
 */
class ConcernUserPresenter(
    var view: ConcernUserKt, var mContext: Context
) : IPresenter<ConcernMeContract.view>(view), ConcernMeContract.Presenter {

    override fun sendParameter(parameter: JSONObject) {
        // The lambda runs when the model responds; when mView.get() yields null, ?. skips the view
        // call and the reply is dropped.
        ConcernMeModle.sendMessage(parameter, mContext,
                { isSucess: Boolean, result: Result ->
                    if (!isSucess) {
                        mView.get()?.showErrorResult(isSucess, result)
                        return@sendMessage
                    }
                    if (result.data == null) {
                        mView.get()?.showErrorResult(isSucess, result)
                        return@sendMessage
                    }
                    // Decryption, parsing and both casts sit inside try, so a bad payload or a row
                    // that is not an object ends in the catch below.
                    try {
                        val userData: MutableList<InUserEntity> = mutableListOf()
                        val resultjb = JSONObject.parse(
                                EnDecryptionUtil.decrypt(
                                        result.data.toString(),
                                        BaseApplication.getInstance().clientEncryptPublicKey
                                ))
                        // JSONObject.parse returns an untyped value; this cast throws for anything
                        // else, including null, and lets later lines use resultjb as a JSONObject.
                        resultjb as JSONObject
                        var isfull = false; //是否全都加载完毕
                        // isfull compares the view's dataStr size with total before this page is
                        // added: total "20" with 20 items gives true, with 10 gives false; without
                        // total it stays false.
                        if (!StringUtils.isNUll(DataUtils.getData(resultjb, "total"))) {
                            val total = DataUtils.getData(resultjb, "total").toDouble();//总条数
                            isfull = view.dataStr.size >= total
                        }
                        if (!StringUtils.isNUll(resultjb.getString("rows"))) {
                            val jsonArray = JSONArray.parseArray(resultjb.getString("rows"))
                            for (ja in jsonArray) {
                                // Fields not set below keep these empty strings, zeros and false.
                                val item = InUserEntity(
                                    "", "", "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                    0, 0, "", false
                                )
                                ja as JSONObject
                                item.userId = DataUtils.getData(ja, "userId")
                                item.phone = DataUtils.getData(ja, "phone")
                                // The reply key is lowercase nickname.
                                item.nickName = DataUtils.getData(ja, "nickname")
                                item.email = DataUtils.getData(ja, "email")
                                item.avatar = DataUtils.getData(ja, "avatar")
                                item.sex = DataUtils.getData(ja, "sex")
                                item.pwd = DataUtils.getData(ja, "pwd")
                                item.levelName = DataUtils.getData(ja, "levelName")
                                item.balanceRed = DataUtils.getData(ja, "balanceRed")
                                item.empiricValue = DataUtils.getData(ja, "empiricValue")
                                item.level = DataUtils.getData(ja, "level")
                                item.identityType = DataUtils.getData(ja, "identityType")
                                item.attentionByUserNums =
                                    DataUtils.getIntData(ja, "attentionByUserNums")
                                item.answerNums = DataUtils.getIntData(ja, "answerNums")
                                userData.add(item)
                            }
                        }
                        // A reply without rows still reaches the view as a success with an empty
                        // list.
                        mView.get()?.showResult(true, isfull, userData)
                    } catch (e: Exception) {
                        // isSucess is always true here, because the false case returned earlier,
                        // so the error carries true and a Result built from 0 and the exception
                        // text.
                        mView.get()?.showErrorResult(
                                isSucess,
                                Result(0, e.toString(), Any())
                        )
                    }
                })
    }
}
