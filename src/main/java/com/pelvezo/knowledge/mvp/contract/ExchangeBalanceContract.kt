/*
 * Declares a view/presenter pair for reading a RedWslConfigEntity config and sending two requests,
 * ToWsl and ToRed. Each of the three requests has its own success callback and its own error
 * callback.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.RedWslConfigEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class ExchangeBalanceContract {
    interface view : IView {
        fun showConfigResult(dataObj : RedWslConfigEntity)

        fun showConfigErrorResult(success : Boolean, result:Result)

        /**
         * The success callbacks here carry only a payload and no Boolean, while the error
         * callbacks take the success flag and a Result.
         */
        fun showToWslResult(dataObj : JSONObject)

        fun showToWslErrorResult(success : Boolean, result:Result)

        fun showToRedResult(dataObj : JSONObject)

        fun showToRedErrorResult(success : Boolean, result:Result)

    }
    interface Presenter {
        /**
         * Takes no argument, unlike the two JSONObject requests below.
         */
        fun sendFindRedWslConfigParameter()
        fun sendToWslParameter(obj : JSONObject)

        fun sendToRedParameter(obj : JSONObject)
    }
}
