/*
 * Nests a view interface and a presenter interface in an otherwise empty class, which serves as a
 * namespace. Presenter calls return Unit, so user lists and Result values reach the screen only
 * through the view callbacks.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result
import android.view.View

class InterestUserContract {


    interface view : IView {


        fun showLoadErrorResult(bool: Boolean, result: Result)


        fun showInsertTopicResult(bool: Boolean, result: Result)


        /**
         * A MutableList is handed over here, so the receiver may change the list it gets.
         */
        fun showUserResult(bool: Boolean, isEnd: Boolean, result: MutableList<InUserEntity>)
    }


    interface topicPresenter {

        fun sendInsertSelectiveParameter(parameter: List<JSONObject>, view: View)

        //查询所有你可能感兴趣的人
        fun sendUserParameter(parameter: JSONObject)

    }
}
