/*
 * Declares the presenter calls and view callbacks for a user list and for sending invitations.
 * Both presenter methods take a single JSONObject and return Unit. Their outcomes reach the screen
 * through the view callbacks, which carry a Boolean flag with either a Result or a mutable list of
 * InUserEntity.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class InviteFriendContract {
    interface view : IView {


        fun showLoadErrorResult(bool: Boolean, result: Result)

        fun showSelectAttentionUserByUserExtInvitationResult(bool: Boolean, isEnd: Boolean, result: MutableList<InUserEntity>)

        //邀请好友回答
        fun showInvitationInsertSelectiveResult(bool: Boolean, result: Result)

    }


    interface Presenter {

        /**
         * Although it is named like a result, this is a request that takes JSON input and returns
         * nothing.
         */
        fun sendSelectAttentionUserByUserExtInvitationResult(parameter: JSONObject)

        //邀请好友回答
        fun sendInvitationInsertSelectiveResult(parameter: JSONObject)

    }
}
