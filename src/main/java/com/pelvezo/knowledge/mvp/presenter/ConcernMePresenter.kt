/*
 * Requests a page of users through ConcernMeModle, decrypts the response and turns each row into
 * an InUserEntity for the view. The presenter also compares the number of items the view already
 * holds with the server's total. It passes the result of that comparison, together with the new
 * list, to showResult. Failures, a null payload and any parse exception go to showErrorResult.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.kt.ConcernMeKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.mvp.contract.ConcernMeContract
import com.pelvezo.knowledge.net.ConcernMeModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

class ConcernMePresenter : IPresenter<ConcernMeContract.view>, ConcernMeContract.Presenter {
    lateinit var view : ConcernMeKt
    lateinit var mContext : Context
    constructor(view : ConcernMeKt, mContext: Context) : super(view) {
        this.view = view
        this.mContext = mContext
    }

    /**
     * Network work happens in ConcernMeModle; this callback only classifies the result and parses
     * it.
     */
    override fun sendParameter(parameter: JSONObject) {
        ConcernMeModle.sendMessage(parameter, mContext) { s, reult ->
            if(!s){
                getMView().get()?.showErrorResult(s, reult)

            }else{
                // A success without data is reported as an error, carrying the original Result.
                if(reult?.data == null){
                    getMView().get()?.showErrorResult(s, reult)

                }else{
                    //相关人员解析
                    try {
                        var datas = arrayListOf<InUserEntity>()
                        val notesDatas : JSONObject = JSONObject.parse(EnDecryptionUtil.decrypt(
                            reult.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )) as JSONObject
                        var next : Boolean = false
                        if(!StringUtils.isNUll(DataUtils.getData(notesDatas,"total"))){
                            next = view.dataStr.size >= DataUtils.getData(notesDatas, "total").toDouble()
                        }

                        if(!StringUtils.isNUll(notesDatas.getString("rows"))){
                            // Rows are parsed only when present; with no rows, an empty list is
                            // still delivered along with next.
                            val jsonArray : JSONArray = JSONArray.parseArray(notesDatas.getString("rows"))
                            jsonArray?.let {
                                it.forEach {item ->
                                    var entity : InUserEntity = InUserEntity("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "", false)
                                    // Each row must be a JSON object, or the cast throws and the
                                    // whole page is reported as an error. Fields not set below
                                    // keep the constructor's blanks, zeros and false.
                                    val model : JSONObject = item as JSONObject
                                    entity?.userId = DataUtils.getData(model, "userId");
                                    entity?.phone = DataUtils.getData(model, "phone");
                                    // The property nickName is read from the lowercase key
                                    // "nickname".
                                    entity?.nickName = DataUtils.getData(model, "nickname");
                                    entity?.email = DataUtils.getData(model, "email");
                                    entity?.avatar = DataUtils.getData(model, "avatar");
                                    entity?.sex = DataUtils.getData(model, "sex");
                                    entity?.pwd = DataUtils.getData(model, "pwd");
                                    entity?.levelName = DataUtils.getData(model, "levelName");
                                    entity?.balanceRed = DataUtils.getData(model, "balanceRed");
                                    entity?.empiricValue = DataUtils.getData(model, "empiricValue");
                                    entity?.level = DataUtils.getData(model, "level");
                                    entity?.identityType = DataUtils.getData(model, "identityType");
                                    // The two counts are read as integers; every other field is
                                    // read as a string.
                                    entity?.attentionByUserNums = DataUtils.getIntData(model, "attentionByUserNums");
                                    entity?.answerNums = DataUtils.getIntData(model, "answerNums");
                                    datas?.add(entity!!)
                                }
                            }
                        }

                        // showResult receives the flag, next and the parsed list in row order.
                        getMView().get()?.showResult(s, next, datas)
                    }catch (e : Exception){
                        // Parse failures reach the view as a Result built from 0 and the exception
                        // text, with s still true.
                        getMView().get()?.showErrorResult(s, Result(0, e.toString(), Any()))
                    }
                }
            }
        }
    }
}
