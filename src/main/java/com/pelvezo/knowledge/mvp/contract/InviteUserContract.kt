/*
 * Declares a view with list, invitation and error callbacks, and a presenter with two JSON-taking
 * calls that return Unit. The user list comes back as a MutableList of InUserEntity together with
 * two Boolean flags. The invitation outcome and load errors arrive as a Boolean with a plain
 * Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class InviteUserContract {
    interface view : IView {


        fun showLoadErrorResult(bool: Boolean, result: Result)

        fun showSelectUsersByQuestionAnswerLikedLabelResult(bool: Boolean, isEnd: Boolean, result: MutableList<InUserEntity>)

        //邀请改行业的人回答
        fun showInvitationInsertSelectiveResult(bool: Boolean, result: Result)

    }


    interface Presenter {

        fun sendSelectUsersByQuestionAnswerLikedLabelResult(parameter: JSONObject)

        //                    邀请改行业的人回答
        fun sendInvitationInsertSelectiveResult(parameter: JSONObject)


    }
}
