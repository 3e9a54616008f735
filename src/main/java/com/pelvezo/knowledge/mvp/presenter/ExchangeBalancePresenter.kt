/*
 * Sends three balance-exchange requests through ExchangeBalanceModle and reports each reply to the
 * ConvertKt view. All three callbacks follow one shape. A failed call or null data goes to that
 * request's own error method. Otherwise the data is decrypted with the application's
 * clientEncryptPublicKey and parsed as a JSON object. sendToRedParameter and sendToWslParameter
 * pass that object on unchanged, while sendFindRedWslConfigParameter copies two numbers from it
 * into a RedWslConfigEntity. An exception during decryption or parsing becomes an error Result
 * built from 0 and the exception text.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.RedWslConfigEntity
import com.pelvezo.knowledge.ktview.kt.cash.ConvertKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.ExchangeBalanceContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.ExchangeBalanceModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.cydavan.mall.BaseApplication

/**
 *    概述：余额兑换业务处理
 */
class ExchangeBalancePresenter(var view: ConvertKt, var mContext: Context) :
    IPresenter<ExchangeBalanceContract.view>(view), ExchangeBalanceContract.Presenter {
    override fun sendToRedParameter(parameter: JSONObject) {
        // Each request reports only to its own pair of view methods, so red, wsl and config
        // replies never share a view callback.
        ExchangeBalanceModle.sendToRedMessage(parameter, mContext,
                { isSucess: Boolean, result: Result ->
                    if (!isSucess) {
                        mView.get()?.showToRedErrorResult(isSucess, result)
                        return@sendToRedMessage
                    }
                    if (result.data == null) {
                        mView.get()?.showToRedErrorResult(isSucess, result)
                        return@sendToRedMessage
                    }
                    try {
                        val resultjb = JSONObject.parse(
                                EnDecryptionUtil.decrypt(
                                        result.data.toString(),
                                        BaseApplication.getInstance().clientEncryptPublicKey
                                ))
                        // A decrypted value that is not a JSON object, including null, makes this
                        // cast throw and lands in the catch.
                        resultjb as JSONObject
                        mView.get()?.showToRedResult(resultjb)
                    } catch (e: Exception) {
                        // isSucess is always true in this branch, so the view receives a success
                        // flag of true alongside the error Result.
                        mView.get()?.showToRedErrorResult(
                                isSucess,
                                Result(0, e.toString(), Any())
                        )
                    }
                })
    }

    override fun sendToWslParameter(parameter: JSONObject) {
        ExchangeBalanceModle.sendToWslMessage(parameter, mContext,
                { isSucess: Boolean, result: Result ->
                    if (!isSucess) {
                        mView.get()?.showToWslErrorResult(isSucess, result)
                        return@sendToWslMessage
                    }
                    if (result.data == null) {
                        mView.get()?.showToWslErrorResult(isSucess, result)
                        return@sendToWslMessage
                    }
                    try {
                        val resultjb = JSONObject.parse(
                            EnDecryptionUtil.decrypt(
                                result.data.toString(),
                                BaseApplication.getInstance().clientEncryptPublicKey
                            ))
                        // Same cast as in the red request: a non-object reply ends in the catch
                        // below.
                        resultjb as JSONObject
                        mView.get()?.showToWslResult(resultjb)
                    } catch (e: Exception) {
                        // As in the red request, isSucess is true here because the false case
                        // returned earlier.
                        mView.get()?.showToWslErrorResult(
                            isSucess,
                            Result(0, e.toString(), Any())
                        )
                    }
                })
    }

    override fun sendFindRedWslConfigParameter() {
        // No parameters are sent; the model call gets only the context.
        ExchangeBalanceModle.sendTConfigMessage(mContext, { isSucess: Boolean, result: Result ->
            if (!isSucess) {
                mView.get()?.showConfigErrorResult(isSucess, result)
                return@sendTConfigMessage
            }
            if (result.data == null) {
                mView.get()?.showConfigErrorResult(isSucess, result)
                return@sendTConfigMessage
            }
            try {
                val resultjb = JSONObject.parse(
                    EnDecryptionUtil.decrypt(
                        result.data.toString(),
                        BaseApplication.getInstance().clientEncryptPublicKey
                    ))
                resultjb as JSONObject
                // Only nums and toNums are filled in; the remaining constructor values stay as
                // given here.
                val redWsl = RedWslConfigEntity("","",0,0,"","","","","")
                redWsl.nums = getNumData(resultjb,"nums")
                redWsl.toNums = getNumData(resultjb,"toNums")
                mView.get()?.showConfigResult(redWsl)
            } catch (e: Exception) {
                mView.get()?.showConfigErrorResult(
                    isSucess,
                    Result(0, e.toString(), Any())
                )
            }
        })
    }
    /**
     * Reads key as a string and converts it through Double, truncating toward zero: "12.7" gives
     * 12, "3" gives 3 and "-2.5" gives -2. A value StringUtils.isNUll flags, or text that does not
     * parse such as "abc", gives 0, so a bad field never fails the whole config reply.
     */
    fun getNumData(jsonObject: JSONObject,key:String):Int{
        try {
            val resultStr = jsonObject.getString(key)
            if(!StringUtils.isNUll(resultStr)) {
                return resultStr.toDouble().toInt()
            }
        }catch (e: Exception) {
            return 0
        }
        return 0
    }
}
