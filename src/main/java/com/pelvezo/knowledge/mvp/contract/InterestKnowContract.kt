/*
 * Groups a view callback interface and a presenter interface as nested types, used as
 * InterestKnowContract.view and InterestKnowContract.topicPresenter. Presenter calls return Unit,
 * so any outcome can reach the screen only through the view callbacks.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result
import android.view.View

class InterestKnowContract {
    interface view : IView {


        fun showLoadErrorResult(bool: Boolean, result: Result)


        fun showInsertTopicResult(bool: Boolean, result: Result)


        /**
         * The users arrive as a read-only List, so an implementer cannot add to or remove from it
         * through this parameter type.
         */
        fun showUserResult(bool: Boolean, isEnd: Boolean, result: List<InUserEntity>)
    }


    interface topicPresenter {

        fun sendInsertSelectiveParameter(parameter: List<JSONObject>, view: View)

        fun sendUserParameter(parameter: JSONObject)

    }
}
