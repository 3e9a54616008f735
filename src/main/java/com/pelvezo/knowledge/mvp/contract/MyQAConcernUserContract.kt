/*
 * Pairs one JSON request with a list callback and an error callback. Users come back as a
 * read-only List of InUserEntity, and errors come back as a plain Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class MyQAConcernUserContract {
    interface view : IView {


        fun showResult(b: Boolean, isEnd: Boolean, result: List<InUserEntity>)


        fun showErrorResult(b: Boolean, result: Result)

    }


    interface Presenter {

        fun sendParameter(parameter: JSONObject)

    }
}
