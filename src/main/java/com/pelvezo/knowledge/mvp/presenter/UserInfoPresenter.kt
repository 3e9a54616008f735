/*
 * Loads the data for a user profile screen and reports each outcome to the view held in mView. The
 * three list queries share one flow. A failed call or missing data yields an empty list. Otherwise
 * the payload is decrypted with the client key from BaseApplication and parsed as a JSON object. A
 * status flag is set when the view already holds at least "total" items, and the rows are parsed
 * into QuestionEntity objects. The history and detail queries decrypt the same way but give no
 * callback when data is null. The follow and unfollow calls forward the model's result unchanged.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.UserInfoKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.MyQAContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.MyQAModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.NetWorks
import com.pelvezo.knowledge.net.ProgressSubscriber
import com.pelvezo.knowledge.net.SubscriberOnNextListener
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

/**
 * The constructor's view is handed to IPresenter and also kept as the property view, which the
 * list callbacks read through getDataList(). mContext goes to every model call.
 */
class UserInfoPresenter(var view: UserInfoKt, var mContext: Context) : IPresenter<MyQAContract.view>(view), MyQAContract.Presenter {
    /**
     * 获取我的问题列表
     */
    override fun selectMyQuestion(message: JSONObject) {
        // Each early return still calls the view, so the screen always gets an answer to this
        // query: either an empty list or the parsed rows.
        MyQAModle.selectMyQuestion(message, mContext) { isSuccess, result ->
            var rows: MutableList<QuestionEntity> = ArrayList()
            var status = false
            if (!isSuccess) {
                mView.get()?.showMyQuestionResult(isSuccess, false, rows)
                return@selectMyQuestion
            }
            //失败的情况下直接根据data是否为空来判断
            if (result.data == null) {
                mView.get()?.showMyQuestionResult(isSuccess, false, rows)
                return@selectMyQuestion
            }
            //成功的前提下解密之后直接通过能否装换对象判断最后是否显示成功
            try {
                // The decrypted text must parse to a JSON object. Any other shape makes the cast
                // throw, and the catch below reports that as a failure.
                val json = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                if (!StringUtils.isNUll(DataUtils.getData(json, "total"))) {
                    // The total string becomes a Double and is compared with the view's current
                    // list size. For example, 20 items held against a total of "25" gives 20 >=
                    // 25.0, which is false, so status stays false. Holding 25 items would set
                    // status to true.
                    var allCount = DataUtils.getData(json, "total").toDouble()
                    if (view.getDataList().size >= allCount) {
                        status = true
                    }
                }
                // Rows are replaced only when the key has content. A payload without rows reports
                // success with an empty list.
                if (!StringUtils.isNUll(json.getString("rows"))) {
                    rows = QuestionUtils.analysis(JSONArray.parseArray(json.getString("rows")))
                }
                mView.get()?.showMyQuestionResult(isSuccess, status, rows)
            } catch (e: Exception) {
                // This reports a failure, status false, with whatever rows held when the exception
                // hit. If the rows parsing throws, rows is still the empty list.
                mView.get()?.showMyQuestionResult(false, false, rows)
            }
        }
    }

    /**
     * 获取我收藏的答案列表
     */
    override fun selectMyFavoritesAnswer(message: JSONObject) {
        // Follows the same steps as selectMyQuestion, but the results go to
        // showMyFavoritesAnswerResult.
        MyQAModle.selectMyFavoritesAnswer(message, mContext) { isSuccess, result ->
            var rows: MutableList<QuestionEntity> = ArrayList()
            var status = false
            if (!isSuccess) {
                mView.get()?.showMyFavoritesAnswerResult(isSuccess, false, rows)
                return@selectMyFavoritesAnswer
            }
            //失败的情况下直接根据data是否为空来判断
            if (result.data == null) {
                mView.get()?.showMyFavoritesAnswerResult(isSuccess, false, rows)
                return@selectMyFavoritesAnswer
            }
            //成功的前提下解密之后直接通过能否装换对象判断最后是否显示成功
            try {
                val json = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                if (!StringUtils.isNUll(DataUtils.getData(json, "total"))) {
                    var allCount = DataUtils.getData(json, "total").toDouble()
                    if (view.getDataList().size >= allCount) {
                        status = true
                    }
                }
                if (!StringUtils.isNUll(json.getString("rows"))) {
                    rows = QuestionUtils.analysis(JSONArray.parseArray(json.getString("rows")))
                }
                mView.get()?.showMyFavoritesAnswerResult(isSuccess, status, rows)
            } catch (e: Exception) {
                // Unlike selectMyQuestion, the catch passes the current status. For example, take
                // a total of "10" while the view holds 10 items. If rows parsing then throws, the
                // view receives false, true and an empty list.
                mView.get()?.showMyFavoritesAnswerResult(false, status, rows)
            }
        }
    }

    /**
     * 获取我的回答列表
     */
    override fun selectMyAnswerQuestion(message: JSONObject) {
        // Follows the same steps as the two list queries above, reporting through
        // showMyAnswerResult.
        MyQAModle.selectMyAnswerQuestion(message, mContext) { isSuccess, result ->
            var rows: MutableList<QuestionEntity> = ArrayList()
            var status = false
            if (!isSuccess) {
                mView.get()?.showMyAnswerResult(isSuccess, false, rows)
                return@selectMyAnswerQuestion
            }
            //失败的情况下直接根据data是否为空来判断
            if (result.data == null) {
                mView.get()?.showMyAnswerResult(isSuccess, false, rows)
                return@selectMyAnswerQuestion
            }
            //成功的前提下解密之后直接通过能否装换对象判断最后是否显示成功
            try {
                val json = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                if (!StringUtils.isNUll(DataUtils.getData(json, "total"))) {
                    var allCount = DataUtils.getData(json, "total").toDouble()
                    if (view.getDataList().size >= allCount) {
                        status = true
                    }
                }
                if (!StringUtils.isNUll(json.getString("rows"))) {
                    rows = QuestionUtils.analysis(JSONArray.parseArray(json.getString("rows")))
                }
                mView.get()?.showMyAnswerResult(isSuccess, status, rows)
            } catch (e: Exception) {
                // As in the favorites query, status keeps whatever value it had reached before the
                // exception.
                mView.get()?.showMyAnswerResult(false, status, rows)
            }
        }
    }

    /**
     * 获取最近浏览历史数量
     */
    override fun selectLatelyHistoryByUser(parameter: JSONObject) {
        // Only the number of history entries is reported, never the entries themselves. isSuccess
        // is not consulted, and null data returns without any callback to the view.
        MyQAModle.sendLatelyHistoryMessage(parameter, mContext) { isSuccess, result ->
            if (result.data == null) {
                return@sendLatelyHistoryMessage
            }
            val json = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
            val rows = ArrayList<QuestionEntity>()
            var size = 0
            if (!StringUtils.isNUll(json.getString("rows"))) {
                // The count is the size of the parsed array, so three entries report 3. A missing
                // or empty rows value reports 0.
                size = JSONArray.parseArray(json.getString("rows")).size
            }
            mView.get()?.showLatelyHistoryResult(size)
        }
    }

    /**
     * 用户信息接口
     */
    override fun selectUserDetail(message: JSONObject) {
        // When data is null, the callback returns without calling the view. The screen then keeps
        // whatever user details it already showed.
        MyQAModle.selectUserDetail(message, mContext) { isSuccess, result ->
            //data为空时不做处理
            if (result.data == null) {
                return@selectUserDetail
            }
            val json = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
            // The entity is built positionally with blank strings, false and zeros, and the
            // assignments below overwrite only the listed fields. Every other field keeps these
            // placeholder values.
            val user = UserInfoEntity("", "", false, "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    "", 0, "", "", "", "",
                    "", "", "", "", 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0)
            user.userId = DataUtils.getData(json, "userId")
            user.phone = DataUtils.getData(json, "phone")
            user.email = DataUtils.getData(json, "email")
            user.nickName = DataUtils.getData(json, "nickname")
            user.avatar = DataUtils.getData(json, "avatar")
            user.userIdentityStatus = DataUtils.getData(json, "userIdentityStatus")
            user.knowledgeStatus = DataUtils.getData(json, "knowledgeStatus")
            user.sex = DataUtils.getData(json, "sex")
            user.pwd = DataUtils.getData(json, "pwd")
            user.userStatus = DataUtils.getData(json, "userStatus")
            user.identityType = DataUtils.getData(json, "identityType")
            user.level = DataUtils.getData(json, "level")
            // Balances and the counters further down are read as integers through getIntData,
            // while the other fields stay strings from getData.
            user.balanceRed = DataUtils.getIntData(json, "balanceRed")
            user.balanceWsl = DataUtils.getIntData(json, "balanceWsl")
            user.empiricValue = DataUtils.getData(json, "empiricValue")
            user.introduce = DataUtils.getData(json, "introduce")
            user.inviteCode = DataUtils.getData(json, "inviteCode")
            user.attentionByUserNums = DataUtils.getIntData(json, "attentionByUserNums")
            user.answerNums = DataUtils.getIntData(json, "answerNums")
            user.likeNums = DataUtils.getIntData(json, "likeNums")
            // The attention flag is read through getBooleanData rather than as a string.
            user.isAttentionUser = DataUtils.getBooleanData(json, "isAttentionUser")

            // The second argument is always false for this query, whatever the response held.
            mView.get()?.showResult(isSuccess, false, user)
        }
    }

    /**
     * 取消关注
     */
    override fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: View) {
        // Here view names the View parameter, which shadows the class property. That View is
        // passed through to the model call, and the raw result goes to the view untouched.
        MyQAModle.sendAttentionDeleteAttentionMessage(parameter, mContext, view) { isSuccess, result ->
            mView.get()?.showAttentionDeleteAttentionResult(isSuccess, result)
        }
    }

    /**
     * 关注
     */
    override fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: View) {
        // Mirrors the unfollow call. The View parameter again shadows the class property, and the
        // model's isSuccess and result are forwarded as they are.
        MyQAModle.sendAttentionInsertSelectiveMessage(parameter, mContext, view) { isSuccess, result ->
            mView.get()?.showAttentionInsertSelectiveResult(isSuccess, result)
        }
    }

    /**
     * Calls NetWorks directly through a ProgressSubscriber instead of going through MyQAModle. The
     * listener receives false with the result on onError.
     */
    fun sendAttentionDeleteAttentionMessage(message: JSONObject, context: Context, view: View, listener: (isSuccess: Boolean, result: Result) -> Unit) {
        NetWorks.getInstance().attentionDeleteAttention(
                ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 ${result.toString()}")
                        listener.invoke(false, result)
                    }

                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                        // Reaching onNext alone does not mean success. The listener gets true only
                        // when the result code equals the app's rightCode, and any other code is
                        // reported as false along with the result.
                        if (Integer.valueOf(BaseApplication.getInstance().rightCode) == result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }
                }, context, false, false, view, true, true), message)
    }

    /**
     * Same shape as the unfollow helper, but it sends the request through
     * attentionInsertSelective.
     */
    fun sendAttentionInsertSelectiveMessage(message: JSONObject, context: Context, view: View, listener: (isSuccess: Boolean, result: Result) -> Unit) {
        NetWorks.getInstance().attentionInsertSelective(
                ProgressSubscriber(object : SubscriberOnNextListener<Result> {
                    override fun onError(result: Result) {
                        Log.d("result", "测试通过，消息发送失败 ${result.toString()}")
                        listener.invoke(false, result)
                    }

                    override fun onNext(result: Result) {
                        Log.d("result", "测试通过，消息发送成功 ${result.toString()}")
                        // The success test again matches the result code against rightCode, so a
                        // delivered response with a different code counts as a failure.
                        if (Integer.valueOf(BaseApplication.getInstance().rightCode) == result.code) {
                            listener.invoke(true, result)
                        } else {
                            listener.invoke(false, result)
                        }
                    }
                }, context, false, false, view, true, true), message)
    }
}
