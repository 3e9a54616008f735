/*
 * Fetches candidate users to invite and submits invitations, both through InviteUserModle
 * callbacks, and reports every outcome to the view via mView.get(). The user query rejects a
 * failed call or null data. Otherwise it decrypts the payload with the application's client key
 * and parses it as a JSON object. It then decides whether paging is finished and maps each row to
 * an InUserEntity. Any exception on that path becomes an error result instead of a list.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.fragments.inviteanswer.InviteAskUsersFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.InviteUserContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.InviteUserModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

class InviteUserPresenter(view: InviteAskUsersFragment, mContext: Context) : IPresenter<InviteUserContract.view>(view), InviteUserContract.Presenter {

    /**
     * Keeps the concrete fragment type so dataStr can be read, which the contract-typed mView does
     * not offer.
     */
    var view = view
    var mContext = mContext

    override fun sendSelectUsersByQuestionAnswerLikedLabelResult(parameter: JSONObject) {
        InviteUserModle.sendSelectUsersByQuestionAnswerLikedLabelMessage(parameter, mContext, { b, result ->
            if (!b) {
                mView.get()?.showLoadErrorResult(b, result)
                return@sendSelectUsersByQuestionAnswerLikedLabelMessage
            }
            // A successful call with no data still goes to the error callback, here with b true.
            if (result.data == null) {
                mView.get()?.showLoadErrorResult(b, result)
                return@sendSelectUsersByQuestionAnswerLikedLabelMessage
            }
            var list: MutableList<InUserEntity> = ArrayList()

            try {
                // The response payload is encrypted
                var dataObj = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                var isFinish = false
                // Rows are read only inside this branch, so a response without a total gives an
                // empty list and isFinish stays false.
                if (!StringUtils.isNUll(DataUtils.getData(dataObj, "total"))) {
                    // Finished once the loaded items reach the reported total
                    isFinish = view.dataStr.size >= DataUtils.getData(dataObj, "total").toDouble()
                    if (!StringUtils.isNUll(dataObj.getString("rows"))) {
                        val entityArrayList = JSONArray.parseArray(dataObj.getString("rows"))
                        for (entityObject in entityArrayList) {
                            // Every field starts as an empty string, 0 or false, and only the
                            // fields set below are overwritten.
                            val entity = InUserEntity("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "", false)
                            val data = entityObject as JSONObject
                            entity.userId = DataUtils.getData(data, "userId")
                            entity.phone = DataUtils.getData(data, "phone")
                            // The JSON key is lower-case "nickname" while the entity property is
                            // nickName.
                            entity.nickName = DataUtils.getData(data, "nickname")
                            entity.email = DataUtils.getData(data, "email")
                            entity.avatar = DataUtils.getData(data, "avatar")
                            entity.sex = DataUtils.getData(data, "sex")
                            entity.pwd = DataUtils.getData(data, "pwd")
                            entity.levelName = DataUtils.getData(data, "levelName")
                            entity.balanceRed = DataUtils.getData(data, "balanceRed")
                            entity.empiricValue = DataUtils.getData(data, "empiricValue")
                            entity.level = DataUtils.getData(data, "level")
                            entity.identityType = DataUtils.getData(data, "identityType")
                            // Both counts go through getIntData, unlike the string fields above.
                            entity.attentionByUserNums = DataUtils.getIntData(data, "attentionByUserNums")
                            entity.answerNums = DataUtils.getIntData(data, "answerNums")
                            list.add(entity)
                        }
                    }
                }
                mView.get()?.showSelectUsersByQuestionAnswerLikedLabelResult(b, isFinish, list)
            } catch (e: Exception) {
                // Decrypt, parse, cast or number-format failures are reported with code 0 and the
                // exception text.
                mView.get()?.showLoadErrorResult(b, Result(0, e.toString(), Any()))
            }
        })
    }

    override fun sendInvitationInsertSelectiveResult(parameter: JSONObject) {
        // The invitation result is forwarded unchanged, with no decryption or parsing.
        InviteUserModle.sendInvitationInsertSelectiveMessage(parameter, mContext, { b, result ->
            mView.get()?.showInvitationInsertSelectiveResult(b, result)
        })
    }
}
