/*
 * Sends change-offer requests and user and config lookups, then hands the results to the view.
 * sendSParameter forwards its result straight through from ChangeOfferModle. The user-detail and
 * config requests use UserInfoModle; on success with non-null data, each decrypts the reply with
 * the application's client key and parses it as JSON. The user detail copies its balance and
 * status values into the shared BaseApplication instance before notifying the view. The config
 * reply yields nums and toNums through getNumData. Code that reads those BaseApplication values
 * sees whatever the latest fully parsed selectUserDetail reply stored.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.RedWslConfigEntity
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.kt.cash.ChangeOfferKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.ChangeOfferContract
import com.pelvezo.knowledge.net.ChangeOfferModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.UserInfoModle
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

class ChangeOfferPresenter//传递View
    (
        var view: ChangeOfferKt,
        var mContext: Context
) : IPresenter<ChangeOfferContract.view>(view), ChangeOfferContract.presenter {

    override fun sendSParameter(parameter: JSONObject) {
        // The result is passed through without being decrypted or parsed.
        ChangeOfferModle.sendMessage(parameter, mContext,
                { success, result -> mView.get()?.showResult(success, result) })
    }

    override fun selectUserDetail(message: JSONObject) {
        UserInfoModle.selectUserDetail(message, mContext,
                { isSucceed, reult ->
                    if (isSucceed) {
                        if (reult.data != null) {
                            try {
                                val user = JSONObject.parse(EnDecryptionUtil.decrypt(reult.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                                // Only six of these constructor defaults are overwritten below;
                                // every other field stays empty or zero.
                                val info = UserInfoEntity("", "", false, "", "", "", "", "", "", "", "", "",
                                        "", "", "", "", "", "", "", 0, "", "", "", "", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0,
                                        0, 0, 0)
                                info.userIdentityStatus = DataUtils.getData(user, "userIdentityStatus")
                                info.knowledgeStatus = DataUtils.getData(user, "knowledgeStatus")
                                info.balanceRed = DataUtils.getIntData(user, "balanceRed")
                                info.balanceWsl = DataUtils.getIntData(user, "balanceWsl")
                                info.useRed = DataUtils.getIntData(user, "useRed")
                                info.useWsl = DataUtils.getIntData(user, "useWsl")
                                // The parsed values are written to the application instance before
                                // the view is called, and only after decryption and parsing have
                                // succeeded.
                                BaseApplication.getInstance().myWsl = info.balanceWsl
                                BaseApplication.getInstance().myRed = info.balanceRed
                                BaseApplication.getInstance().useRed = info.useRed
                                BaseApplication.getInstance().useWsl = info.useWsl
                                BaseApplication.getInstance().knowledgeStatus = info.knowledgeStatus
                                BaseApplication.getInstance().userIdentityStatus = info.userIdentityStatus
                                // The view receives the original encrypted result, not info.
                                view.showUserDetailResult(isSucceed, reult)
                            } catch (e: Exception) {

                            }

                        }
                    }
                })
    }

    override fun sendFindRedWslConfigParameter() {
        UserInfoModle.sendTConfigMessage(mContext,
                { isSucceed, reult ->

                    if (isSucceed) {
                        if (reult.data != null) {
                            try {
                                val user = JSONObject.parse(EnDecryptionUtil.decrypt(reult.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                                // Only nums and toNums are filled from the reply; the other fields
                                // keep their constructor values.
                                val config = RedWslConfigEntity("", "", 0, 0, "", "", "", "", "")
                                config.nums = getNumData(user, "nums")
                                config.toNums = getNumData(user, "toNums")
                                mView.get()?.showConfigResult(config)
                            } catch (e: Exception) {
                                // A failure to decrypt, to parse or to cast is reported as a
                                // Result built from 0 and e.toString().
                                mView.get()?.showConfigErrorResult(isSucceed, Result(0, e.toString(), Any()))
                            }

                        } else {
                            // A success flag with null data still goes to the config error
                            // callback, carrying the original result.
                            mView.get()?.showConfigErrorResult(isSucceed, reult)
                        }
                    } else {
                        mView.get()?.showConfigErrorResult(isSucceed, reult)
                    }

                })
    }

    // Reads the key as a string and converts it through Double, which truncates toward zero, so
    // "12.7" gives 12 and "-3.9" gives -3. A value rejected by isNUll gives 0, and so does any
    // exception from reading or converting it, such as for "abc".
    fun getNumData(jsonObject: JSONObject, key: String): Int {
        try {
            val value = jsonObject.getString(key)
            if (!StringUtils.isNUll(value)) {
                return value.toDouble().toInt()
            }
        } catch (e: Exception) {

        }
        return 0
    }
}
