/*
 * Declares a minimal view/presenter pair: one JSONObject request whose users come back as a
 * MutableList with a haveMore flag, plus a Result-based error callback.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class ConcernMeContract {
    interface view : IView {
        fun showResult(success : Boolean, haveMore:Boolean, result:MutableList<InUserEntity>)

        fun showErrorResult(success : Boolean, result:Result)

    }

    interface Presenter {
        fun sendParameter(parameter: JSONObject)
    }
}
