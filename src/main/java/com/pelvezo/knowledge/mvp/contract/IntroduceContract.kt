/*
 * Pairs a one-callback view with a one-method presenter: JSON goes in through sendParameter, and a
 * Boolean flag with a Result comes back through showResult.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result

class IntroduceContract {

    interface view : IView {
        fun showResult(b: Boolean, result: Result)
    }


    interface Presenter {
        fun sendParameter(parameter: JSONObject)
    }
}
