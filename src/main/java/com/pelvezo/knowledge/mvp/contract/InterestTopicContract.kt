/*
 * Declares the screen side and the presenter side of one feature as nested interfaces, with no
 * implementation of its own. Presenter methods take JSON, string or list input and return Unit, so
 * results come back only through the topicView callbacks. Those callbacks receive a Boolean flag
 * together with a typed result: a topic list, a LoginEntity or a plain Result.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import android.view.View
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

class InterestTopicContract {

    interface topicView : IView {

        fun showTopicResult(boolean: Boolean, result: MutableList<TopicEntity>)

        fun showInsertTopicResult(bool: Boolean, result: Result)

        fun showResult(boolean: Boolean, result: LoginEntity)

        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun showRSAResult(bool: Boolean, result: Result)

        fun showKeyResult(bool: Boolean, result: Result)
    }


    interface topicPresenter {
        fun sendParameter(parameter: JSONObject)

        fun sendRSAParameter(parameter: JSONObject)

        fun sendKeyParameter(parameter: JSONObject)

        fun sendTopicParameter(parameter: String)

        /**
         * This is the only presenter method here that takes a list of JSON objects and an android
         * View together.
         */
        fun sendInsertSelectiveParameter(parameter: MutableList<JSONObject>, view: View)

    }
}
