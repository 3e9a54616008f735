/*
 * Drives the invite-a-friend screen with two requests through InviteFriendModle. The first
 * decrypts the reply, reads total and rows, builds one InUserEntity per row and reports them with
 * an end-of-page flag, using the fragment's dataStr and pageNo for paging. The second forwards its
 * reply unparsed to showInvitationInsertSelectiveResult. Failed requests, missing data and
 * exceptions on the first path go to showLoadErrorResult.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.fragments.inviteanswer.InviteAskFriendFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.InviteFriendContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.InviteFriendModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

class InviteFriendPresenter(var view: InviteAskFriendFragment, var mContext: Context) :
        IPresenter<InviteFriendContract.view>(view), InviteFriendContract.Presenter {
    override fun sendSelectAttentionUserByUserExtInvitationResult(parameter: JSONObject) {
        InviteFriendModle.sendSelectAttentionUserByUserExtInvitationMessage(parameter, mContext) { b: Boolean,
                                                                                                   result: Result ->
            if (b) {
                when (b) {
                    true -> {
                        // A success without data is reported as an error, with the flag true and
                        // the result unchanged.
                        if (result.data == null) {
                            mView.get()?.showLoadErrorResult(b, result)
                        } else {
                            // The list is created before parsing, so a missing rows value still
                            // yields an empty list for the view.
                            val listInUser = arrayListOf<InUserEntity>()
                            try {
                                // The payload is decrypted with BaseApplication's key; a reply
                                // that is not a JSON object throws and is caught below.
                                val data =
                                    JSONObject.parse(
                                        EnDecryptionUtil.decrypt(
                                            result.data.toString(),
                                            BaseApplication.getInstance().clientEncryptPublicKey
                                        )
                                    ) as JSONObject
                                var isEndOfPage = false
                                if (!StringUtils.isNUll(DataUtils.getData(data, "total"))) {
                                    val total = DataUtils.getData(data, "total").toDouble()
                                    // Either test ends paging. With pageNo 3, pageSize 10 and
                                    // total 25, 30 >= 25 gives true even if dataStr holds only 20;
                                    // with pageNo 2 and dataStr at 20, neither reaches 25 and
                                    // paging continues.
                                    isEndOfPage =
                                            view.dataStr.size >= total || view.pageNo * BaseApplication.getInstance().pageSize >= total
                                }
                                // A blank rows value skips the loop, but the call below still runs
                                // with the empty list.
                                if (!StringUtils.isNUll(data.getString("rows"))) {
                                    val array = JSONArray.parseArray(data.getString("rows"))
                                    for (obj in array) {
                                        // Fields start as blank strings, two zeros and false, and
                                        // any field not set below keeps them; unlike the
                                        // interest-user screen, no row is preselected here.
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
                                        inUserEntity.level = DataUtils.getData(json, "level")
                                        inUserEntity.identityType = DataUtils.getData(json, "identityType")
                                        inUserEntity.attentionByUserNums = DataUtils.getIntData(json,
                                                "attentionByUserNums")
                                        inUserEntity.answerNums = DataUtils.getIntData(json, "answerNums")
                                        listInUser?.add(inUserEntity)
                                    }
                                }
                                // This call runs whenever parsing succeeds, even with no rows, so
                                // isEndOfPage reaches the view even for an empty page.
                                mView.get()?.showSelectAttentionUserByUserExtInvitationResult(b, isEndOfPage, listInUser)
                            } catch (e: Exception) {
                                mView.get()?.showLoadErrorResult(b, Result(0, e.toString(), Any()))
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                // A failed request passes the model's result through as it is.
                mView.get()?.showLoadErrorResult(b, result)
            }
        }
    }

    /**
     * The reply goes to the view unparsed, whether or not the request succeeded.
     */
    override fun sendInvitationInsertSelectiveResult(parameter: JSONObject) {
        InviteFriendModle.sendInvitationInsertSelectiveMessage(parameter, mContext) { b: Boolean, result: Result ->
            mView.get()?.showInvitationInsertSelectiveResult(b, result)
        }
    }
}
