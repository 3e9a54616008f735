/*
 * Declares a view/presenter pair for fetching user detail and a RedWslConfigEntity config, plus
 * one further JSONObject request through sendSParameter. Results arrive either as a Result with a
 * success flag or as the typed config.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.RedWslConfigEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class ChangeOfferContract {
    interface view : IView {
        fun showUserDetailResult(success : Boolean, result:Result)

        /**
         * showConfigResult has no success flag, unlike every other callback in this view.
         */
        fun showConfigResult(dataObj : RedWslConfigEntity)

        fun showConfigErrorResult(success : Boolean, result:Result)

        fun showResult(success : Boolean, result:Result)
    }
    interface presenter {
        fun selectUserDetail(obj: JSONObject)

        fun sendFindRedWslConfigParameter()

        fun sendSParameter(obj: JSONObject)
    }
}
