/*
 * Declares a view/presenter pair covering an answer's detail, its comments, a dictionary lookup,
 * likes, attention, favorites, tip-offs, edits, and an RSA, key and login exchange. Most view
 * callbacks take a success flag plus a Result, while the detail, comment, dictionary and login
 * callbacks carry typed entities instead. Every presenter method takes a fastjson JSONObject, and
 * several also take an android.view.View with it.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

class AnswerDetailsContract {
    interface view : IView {
        fun showSelectAnswerDetailByAnswerIdResult(success: Boolean, result: AnswerEntity)

        fun showSelectAnswerErrorResult(success: Boolean, result: Result)

        /**
         * This is the only callback in this view with a haveMore flag, and it passes the comments
         * as a MutableList.
         */
        fun showSelectAnswerCommentDetailByAnswerIdResult(success: Boolean, haveMore: Boolean, result: MutableList<CommentEntity>)

        fun showSelectAnswerCommentErrorResult(success: Boolean, result: Result)

        fun showDictListByDictTypeResult(success: Boolean, result: List<DictListByDictTypeEntity>)

        fun showAnswerUpdateSelectiveByIdResult(success: Boolean, result: Result)

        fun showLikesInsertSelectiveResult(success: Boolean, result: Result)

        fun showAttentionInsertSelectiveResult(success: Boolean, result: Result)

        fun showAttentionDeleteAttentionResult(success: Boolean, result: Result)

        fun showFavoritesInsertSelectiveResult(success: Boolean, result: Result)

        fun showFavoritesCancelCollectionResult(success: Boolean, result: Result)

        fun showTipOffInsertSelectiveResult(success: Boolean, result: Result)

        /**
         * This callback is separate from showLikesInsertSelectiveResult, and its presenter
         * counterpart, sendItemLikesInsertSelectiveParameter, takes no View.
         */
        fun showItemLikesInsertSelectiveResult(success: Boolean, result: Result)

        fun showModifyUpdateSelectiveByIdResult(success: Boolean, result: Result)

        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun showRSAResult(success: Boolean, result: Result)

        fun showKeyResult(success: Boolean, result: Result)

        /**
         * This is the only callback here whose payload is a LoginEntity rather than a Result or a
         * list.
         */
        fun showLoginResult(success: Boolean, result: LoginEntity)
    }

    interface Presenter {
        fun sendSelectAnswerDetailByAnswerIdParameter(parameter: JSONObject)

        fun sendSelectAnswerCommentDetailByAnswerIdParameter(parameter: JSONObject)

        fun sendDictListByDictTypeParameter(parameter: JSONObject)

        /**
         * Seven presenter methods, starting with this one, take an android.view.View besides the
         * JSONObject, and the rest take only the JSONObject.
         */
        fun sendAnswerUpdateSelectiveByIdParameter(parameter: JSONObject, view: android.view.View)

        fun sendItemLikesInsertSelectiveParameter(parameter: JSONObject)

        fun sendLikesInsertSelectiveParameter(parameter: JSONObject, view: android.view.View)

        fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: android.view.View)

        fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: android.view.View)

        fun sendFavoritesInsertSelectiveParameter(parameter: JSONObject, view: android.view.View)

        fun sendFavoritesCancelCollectionParameter(parameter: JSONObject, view: android.view.View)

        fun sendTipOffInsertSelectiveParameter(parameter: JSONObject)

        fun sendModifyUpdateSelectiveByIdParameter(parameter: JSONObject, view: android.view.View)

        /**
         * The RSA, key and login sends match showRSAResult, showKeyResult and showLoginResult by
         * name, but nothing in these interfaces enforces an order between them.
         */
        fun sendRSAParameter(parameter: JSONObject)

        fun sendKeyParameter(parameter: JSONObject)

        fun sendLoginParameter(parameter: JSONObject)

        /**
         * This method has no matching show callback on the view, so this contract reports no
         * outcome for it.
         */
        fun sendRecordUserInterestQuestionTypeParameter(parameter: JSONObject)
    }
}
