/*
 * Declares the calls behind a personal question-and-answer screen: user details, own questions,
 * answers, favorites, recent history, and follow or unfollow. Presenter methods take a JSONObject
 * and return Unit; the two follow calls also take an android View. Results come back through
 * separate view callbacks, most of which pair Boolean flags with a typed payload.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView
import com.pelvezo.knowledge.net.NetBeen.Result
import android.view.View

class MyQAContract {
    interface view : IView {


        /**
         * Unlike the list callbacks, this one carries an isEnd flag together with a single
         * UserInfoEntity.
         */
        fun showResult(b: Boolean, isEnd: Boolean, result: UserInfoEntity)


        fun showMyQuestionResult(b: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>)

        fun showMyFavoritesAnswerResult(b: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>)


        /**
         * The recent-history callback gets only an Int, with no Boolean flag and no entity list.
         */
        fun showLatelyHistoryResult(num: Int)

        fun showMyAnswerResult(b: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>)


        //        取消关注
        fun showAttentionDeleteAttentionResult(b: Boolean, result: Result)

        //        关注
        fun showAttentionInsertSelectiveResult(b: Boolean, result: Result)


    }


    /**
     * The select methods take their JSON input under the parameter name message. The two follow
     * methods also need an android View.
     */
    interface Presenter {


        //查询头像
        fun selectUserDetail(message: JSONObject)

        //查询  我的问题
        fun selectMyQuestion(message: JSONObject)

        //查询 我的回答
        fun selectMyAnswerQuestion(message: JSONObject)

        //        最近浏览
        fun selectLatelyHistoryByUser(message: JSONObject)

        //        查询 我的收藏
        fun selectMyFavoritesAnswer(message: JSONObject)

        //        取消关注
        fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: View)

        //        关注
        fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: View)

    }
}
