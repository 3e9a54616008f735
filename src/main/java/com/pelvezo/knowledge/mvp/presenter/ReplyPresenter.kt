/*
 * ReplyPresenter fetches a comment's details, a page of its replies and a list of dictionary
 * entries, and sends a tip-off or a like, each through a ReplyModle call that answers in a
 * callback. For the three fetches, a successful response has its data decrypted with the
 * application's client public key, parsed with fastjson and mapped into entities through
 * DataUtils. The result then goes to the view read from mView when the callback runs, and nothing
 * is shown if that read gives null. The reply paging flag also reads dataList and isRefresh from
 * the CommentDetailsKt held in the view field, so that screen's list state must be current when a
 * reply response arrives.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.kt.answer.CommentDetailsKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.ReplyContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.ReplyModle
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.EnclosuresUtils
import com.cydavan.mall.BaseApplication

class ReplyPresenter (view: CommentDetailsKt, var mContext: Context) : IPresenter<ReplyContract.view>(view), ReplyContract.presenter{
    /**
     * Concrete screen kept beside the mView lookup; only the reply-page callback reads it
     * (dataList, isRefresh), while every callback delivers results through a local view variable
     * that shadows this field.
     */
    var view: CommentDetailsKt = view
    /**
     * Outcomes: success with data gives a parsed CommentEntity; any exception while decrypting or
     * mapping gives an error Result with code 0 and the exception text; missing data or a failed
     * request passes the original Result to the error callback unchanged.
     */
    override fun sendSelectCommentDetailByCommentIdParameter(parameter: JSONObject) {
        ReplyModle.sendSelectCommentDetailByCommentIdMessage(
            parameter,
            mContext
        ) { success: Boolean, result: Result ->
            if (success) {
                if (result.data != null) {
                    try {
                        var enclosure1: MutableList<EnclosuresEntity> = ArrayList()
                        var commentsReplies1: MutableList<CommentRepliesEntity> = ArrayList()
                        // Placeholder entity with empty strings, zero counts, false flags and
                        // empty lists; only the fields assigned below are overwritten, so the
                        // replies list stays empty.
                        val mDetail: CommentEntity = CommentEntity("", "", "", "", "", "", "", "", "", "", "", "", 0, false, "", "", 0, false, commentsReplies1,enclosure1)
                        // If the decrypted text is a JSON array rather than an object, the cast
                        // throws and the outer catch reports it as a detail error.
                        val parseObj =
                            JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(),BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                        //附件
                        var enclosures: MutableList<EnclosuresEntity> = java.util.ArrayList()
                        // Enclosures get their own try block, so a malformed enclosures value only
                        // logs and leaves the list empty while the rest of the detail is still
                        // delivered.
                        var enclosures11 = DataUtils.getData(parseObj, "enclosures")
                        try {
                            if (StringUtils.dataStrNotNull(enclosures11)) {
                                enclosures = EnclosuresUtils.analysis(
                                    JSONArray.parseArray(
                                        enclosures11
                                    )
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            Log.d("", "数据解析异常：" + e)
                        }
                        // Text fields go through getData, the two counts through getIntData and
                        // isLikes through getBooleanData.
                        mDetail.id = DataUtils.getData(parseObj, "id")
                        mDetail.content = DataUtils.getData(parseObj, "content")
                        mDetail.updateTime = DataUtils.getData(parseObj, "updateTime")
                        mDetail.avatar = DataUtils.getData(parseObj, "avatar")
                        mDetail.sensitiveWords = DataUtils.getData(parseObj, "sensitiveWords")
                        mDetail.nickName = DataUtils.getData(parseObj, "nickName")
                        mDetail.level = DataUtils.getData(parseObj, "level")
                        mDetail.identityType = DataUtils.getData(parseObj, "identityType")
                        mDetail.answerId = DataUtils.getData(parseObj, "answerId")
                        mDetail.likeNums = DataUtils.getIntData(parseObj, "likeNums")
                        mDetail.isLikes = DataUtils.getBooleanData(parseObj, "isLikes")
                        mDetail.replyNums = DataUtils.getIntData(parseObj, "replyNums")
                        mDetail.commentUserId = DataUtils.getData(parseObj, "commentUserId")
                        // Replaces the empty list given to the constructor with the parsed, or
                        // still empty, enclosure list.
                        mDetail.enclosures = enclosures
                        // Shadows the view field; delivery always goes through mView, never
                        // through the CommentDetailsKt field.
                        var view: ReplyContract.view? = mView.get()
                        view?.showSelectCommentDetailByCommentIdResult(success, mDetail)
                    } catch (e: Exception) {
                        var view: ReplyContract.view? = mView.get()
                        view?.showCommentDetailErrorResult(success, Result(0, e.toString(), Any()))
                    }
                } else {
                    var view: ReplyContract.view? = mView.get()
                    view?.showCommentDetailErrorResult(success, result)
                }
            } else {
                var view: ReplyContract.view? = mView.get()
                view?.showCommentDetailErrorResult(success, result)
            }
        }
    }

    /**
     * Builds one page of replies and a flag telling whether the loaded list has reached the
     * reported total; failures follow the same three error paths as the comment detail.
     */
    override fun sendSelectCommentReplyDetailByCommentIdParameter(parameter: JSONObject) {
        ReplyModle.sendSelectCommentReplyDetailByCommentIdMessage(
            parameter,
            mContext
        ) { success: Boolean, result: Result ->
            var mDetail: MutableList<CommentRepliesEntity> = ArrayList()
            if (success) {
                if (result.data != null) {
                    try {
                        val parseObj =
                            JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(),BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                        Log.d(
                            "CommentDetailsKt1",
                            "回复成功数据接收total-》" + DataUtils.getData(
                                parseObj,
                                "total"
                            )
                        )
                        // Reads the screen's current list size straight from the field, before
                        // this page is merged in.
                        Log.d(
                            "CommentDetailsKt1",
                            "回复成功数据接收dataList-》" + view.dataList.size
                        )
                        // true once the loaded list has reached the reported total
                        var bottom_loading_more = false
                        // A missing or empty rows value delivers an empty list as a success, still
                        // with the bottom_loading_more flag computed below.
                        if (!StringUtils.isNUll(parseObj.getString("rows"))) { //当前页数据
                            val rows =
                                JSONArray.parseArray(parseObj.getString("rows"))
                            // Each row is cast to JSONObject, so a non-object element throws and
                            // fails the whole page through the outer catch.
                            for (item in rows) {
                                val json = item as JSONObject
                                var enclosure: MutableList<EnclosuresEntity> = ArrayList()
                                var enclosures = DataUtils.getData(json, "enclosures")
                                // Unlike the detail path, enclosure parsing here has no inner try,
                                // so one bad enclosures value in any row turns the whole page into
                                // an error.
                                if (!StringUtils.isNUll(enclosures)) {
                                    enclosure = EnclosuresUtils.analysis(
                                        JSONArray.parseArray(
                                            enclosures
                                        )
                                    )
                                }
                                // Placeholder reply whose last argument is the parsed enclosure
                                // list; the fields below overwrite the empty defaults.
                                val replies = CommentRepliesEntity(
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    enclosure
                                )


                                replies.id = DataUtils.getData(json, "id")
                                replies.commentId = DataUtils.getData(json, "commentId")
                                replies.content = DataUtils.getData(json, "content")
                                // Plain string field read from the key enclosure, separate from
                                // the enclosures list passed to the constructor.
                                replies.enclosure = DataUtils.getData(json, "enclosure")
                                replies.status = DataUtils.getData(json, "status")
                                replies.createTime = DataUtils.getData(json, "createTime")
                                replies.updateTime = DataUtils.getData(json, "updateTime")
                                replies.isSusceptible = DataUtils.getData(json, "isSusceptible")
                                replies.replyUserId = DataUtils.getData(json, "replyUserId")
                                replies.sensitiveWords = DataUtils.getData(json, "sensitiveWords")
                                replies.identityType = DataUtils.getData(json, "identityType")
                                replies.nickName = DataUtils.getData(json, "nickName")
                                replies.level = DataUtils.getData(json, "level")
                                // Only likeNums is read as an int; every other field, including
                                // isSusceptible and isAccusation, is read as a string.
                                replies.likeNums = DataUtils.getIntData(json, "likeNums")
                                replies.avatar = DataUtils.getData(json, "avatar")
                                replies.isAccusation = DataUtils.getData(json, "isAccusation")
                                mDetail.add(replies)
                            }
                        }
                        if (!StringUtils.isNUll(
                                DataUtils.getData(
                                    parseObj,
                                    "total"
                                )
                            )
                        ) {
                            // A refresh replaces the list, so only its own rows count then.
                            bottom_loading_more =
                                (if (view.isRefresh) 0 else view.dataList.size) + mDetail.size >= DataUtils.getData(
                                    parseObj,
                                    "total"
                                ).toDouble()
                        }
                        var view: ReplyContract.view? = mView.get()
                        // Delivers the rows and the flag together; with no rows and no total the
                        // view gets an empty list and false.
                        view?.showSelectCommentReplyDetailByCommentIdResult(success, bottom_loading_more, mDetail)
                    } catch (e: Exception) {
                        var view: ReplyContract.view? = mView.get()
                        view?.showReplyDetailErrorResult(success, Result(0, e.toString(), Any()))
                    }
                } else {
                    var view: ReplyContract.view? = mView.get()
                    view?.showReplyDetailErrorResult(success, result)
                }
            } else {
                var view: ReplyContract.view? = mView.get()
                view?.showReplyDetailErrorResult(success, result)
            }
        }
    }

    /**
     * The tip-off result is passed through unchanged, with no decryption or parsing.
     */
    override fun sendTipOffInsertSelectiveParameter(parameter: JSONObject) {
        ReplyModle.sendTipOffInsertSelectiveMessage(
            parameter,mContext
        ) { success: Boolean, reult: Result ->
            var view: ReplyContract.view? = mView.get()
            view?.showTipOffInsertSelectiveResult(success, reult) }
    }

    /**
     * Unlike the other fetches, the decrypted payload is parsed as a JSON array, and every outcome
     * is reported through showDictListByDictTypeResult instead of a separate error callback.
     */
    override fun sendDictListByDictTypeParameter(parameter: JSONObject) {
        ReplyModle.sendDictListByDictTypeMessage(
            parameter,
            mContext
        ) { success: Boolean, result: Result ->
            var list: MutableList<DictListByDictTypeEntity> = ArrayList()
            if (success) {
                if (result.data != null) {
                    try {
                        // Logs the payload before and after decryption.
                        Log.d("AnswerDetailsPresenter1", "举报数据 解密前->" + result.data.toString())
                        val response: String = EnDecryptionUtil.decrypt(
                            result.data.toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )
                        Log.d("AnswerDetailsPresenter1", "举报数据 解密后->$response")
                        // An empty decrypted response skips parsing and delivers an empty list
                        // with success true.
                        if (!StringUtils.isNUll(response)) {
                            val array = JSONArray.parseArray(response)
                            for (item in array) {
                                // Placeholder dictionary entry of nine empty strings, each
                                // overwritten below from the same-named key.
                                val dict =
                                    DictListByDictTypeEntity("", "", "", "", "", "", "", "", "")
                                // A non-object element throws here and lands in the catch below
                                // with the entries read so far.
                                val json = item as JSONObject
                                Log.d("DictListByDict", "获取举报原因000000")
                                dict.dictTypeId = DataUtils.getData(json, "dictTypeId")
                                dict.dictCode = DataUtils.getData(json, "dictCode")
                                dict.dictName = DataUtils.getData(json, "dictName")
                                dict.status = DataUtils.getData(json, "status")
                                dict.pdictCode = DataUtils.getData(json, "pdictCode")
                                dict.createTime = DataUtils.getData(json, "createTime")
                                dict.updateTime = DataUtils.getData(json, "updateTime")
                                dict.dictOrder = DataUtils.getData(json, "dictOrder")
                                dict.hasChildren = DataUtils.getData(json, "hasChildren")
                                list.add(dict)
                            }
                        }

                        var view: ReplyContract.view? = mView.get()
                        view?.showDictListByDictTypeResult(success, list)
                    } catch (e: Exception) {
                        Log.d("DictListByDict", "获取举报原因44444" + e.toString())
                        var view: ReplyContract.view? = mView.get()
                        // Every failure path reports through the success callback, as a failure.
                        // After an exception mid-loop, the list holds the items added before the
                        // failure.
                        view?.showDictListByDictTypeResult(false, list)
                    }
                } else {
                    // Missing data still reports success true, but with an empty list.
                    var view: ReplyContract.view? = mView.get()
                    view?.showDictListByDictTypeResult(success, list)
                }
            } else {
                // A failed request reports false with an empty list, and the model's Result is not
                // passed on.
                var view: ReplyContract.view? = mView.get()
                view?.showDictListByDictTypeResult(success, list)
            }
        }
    }

    /**
     * The clicked view is handed to the model call as well, and the model's Result reaches the
     * view unchanged.
     */
    override fun sendLikesInsertSelectiveParameter(parameter: JSONObject, view1: View) {
        ReplyModle.sendLikesInsertSelectiveParameter(
            parameter,
            mContext, view1
        ) { success: Boolean, reult: Result ->
            var view: ReplyContract.view? = mView.get()
            view?.showLikesInsertSelectiveResult(success, reult)
        }
    }

}
