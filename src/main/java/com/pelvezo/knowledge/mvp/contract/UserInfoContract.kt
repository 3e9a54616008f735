/*
 * Pairs a user-info view, an IView, with a presenter whose methods take a JSONObject of request
 * parameters, except sendUpdateMessageReminderParameter, which takes none.
 */
package com.pelvezo.knowledge.mvp.contract

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.IView

class UserInfoContract {
    interface view : IView {
        /**
         * Only this callback carries success and isEnd flags. The reminder callback takes nothing,
         * and the ad callbacks get a raw String or a question list.
         */
        fun showResult(success: Boolean,  isEnd: Boolean,
                       result: UserInfoEntity )

        fun showUpdateMessageReminderResult()


        fun showSelectAdDetailByAdIdResult(result: String)

        fun showAdResult( result: MutableList<QuestionEntity>)
    }
    interface Presenter {
        fun selectUserDetail(message: JSONObject)
        fun sendLoginParameter(jsonObject: JSONObject)
        fun sendUpdateMessageReminderParameter()
        fun sendSelectAdDetailByAdIdParameter(jsonObject: JSONObject)
        fun sendAdParameter(jsonObject: JSONObject)
    }
}
