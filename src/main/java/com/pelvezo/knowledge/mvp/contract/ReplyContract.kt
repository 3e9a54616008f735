/*
 * Declares the contract for a reply screen as two nested interfaces. The presenter side takes
 * fastjson JSONObject request parameters, and the view side, an IView, receives the results. Every
 * view callback gets a Boolean success flag first, followed by a parsed entity, a list of
 * entities, or a raw Result on the error paths.
 */
package com.pelvezo.knowledge.mvp.contract

import android.view.View

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class ReplyContract {

    interface view : IView {
        fun showCommentDetailErrorResult(bool: Boolean, result: Result)

        fun showLikesInsertSelectiveResult(b:Boolean,result: Result)

        fun showTipOffInsertSelectiveResult(b:Boolean,result: Result)

        fun showSelectCommentDetailByCommentIdResult(bool: Boolean,result: CommentEntity)

        fun showSelectCommentReplyDetailByCommentIdResult(bool: Boolean,b:Boolean,result: MutableList<CommentRepliesEntity>)

        fun showReplyDetailErrorResult(bool: Boolean,result: Result)

        fun showDictListByDictTypeResult(b:Boolean,result: MutableList<DictListByDictTypeEntity>)
    }

    interface presenter {
        /**
         * The likes request is the only presenter method here that takes an Android View as well
         * as its JSON parameters.
         */
        fun sendLikesInsertSelectiveParameter(jsonObject: JSONObject, view: View)
        fun  sendTipOffInsertSelectiveParameter(jsonObject: JSONObject)
        fun  sendSelectCommentDetailByCommentIdParameter(jsonObject: JSONObject)
        fun  sendSelectCommentReplyDetailByCommentIdParameter(jsonObject: JSONObject)
        fun  sendDictListByDictTypeParameter(jsonObject: JSONObject)
    }


}
