/*
 * Presents the signed-in user's answers, favorited answers, questions, browsing history count,
 * profile and follow actions for MyQuestionsAndAnswersFragment. Each method passes its JSON
 * parameters to MyQAModle and builds view data inside the callback. For most replies, the payload
 * is decrypted with the application's client key, parsed with fastjson, and any rows are turned
 * into entities by QuestionUtils.analysis. Totals and current list sizes are read from and written
 * to the fragment held in `view`, while results go out through mView from IPresenter. The three
 * list queries follow one pattern, so a paging change usually belongs in all three.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers.MyQuestionsAndAnswersFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.MyQAContract
import com.pelvezo.knowledge.net.MyQAModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

/**
 * The fragment is used two ways: as `view` for direct calls such as setAnswerNum and for reading
 * its list sizes, and through IPresenter, whose mView receives the show...Result callbacks.
 */
class MyQAPresenter(var view: MyQuestionsAndAnswersFragment, var mContext: Context) : IPresenter<MyQAContract.view>(view), MyQAContract.Presenter {

    /**
     * Loads a page of answers the user wrote. Every path reports through showMyAnswerResult. The
     * early exits send an empty list with the isOk that was received. Any exception during
     * decryption or parsing sends isOk false, along with whatever result held at that point.
     */
    override fun selectMyAnswerQuestion(message: JSONObject) {
        MyQAModle.selectMyAnswerQuestion(message, mContext) { isOk, entity ->
            var result: MutableList<QuestionEntity> = ArrayList()
            // This flag becomes true only when the fragment's list already holds at least total
            // items. For example, 20 held and total 20 gives true, while 20 held and total 35
            // stays false.
            var isLoadingMore = false//是否加载更多
            if (!isOk) {
                mView.get()?.showMyAnswerResult(isOk, isLoadingMore, result)
                return@selectMyAnswerQuestion
            }

            if (entity.data == null) {
                mView.get()?.showMyAnswerResult(isOk, isLoadingMore, result)
                return@selectMyAnswerQuestion
            }

            try {
                val obj = JSON.parse(
                    com.pelvezo.knowledge.net.EnDecryptionUtil.decrypt(entity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                )

                if (obj is JSONObject) {
                    if (!StringUtils.isNUll(DataUtils.getData(obj, "total"))) {
                        // total may come back as text such as "12.0", so it is read as a Double
                        // and truncated for the count. The size check below compares against the
                        // Double.
                        val total = DataUtils.getData(obj, "total").toDouble()
                        view.setAnswerNum(total.toInt())
                        if (view.myQAAnswerDataList.size >= total) {
                            isLoadingMore = true
                        }
                    }

                    // rows is parsed only when StringUtils.isNUll rejects it as empty. Otherwise
                    // result stays the empty list. A top-level value that is not a JSONObject also
                    // leaves both the count and the list untouched.
                    if (!StringUtils.isNUll(obj.getString("rows"))) {
                        val array = JSONArray.parseArray(obj.getString("rows"))
                        result = QuestionUtils.analysis(array)
                    }
                }

                // isOk is true on this path, so the view gets success even when result is empty.
                mView.get()?.showMyAnswerResult(isOk, isLoadingMore, result)
            } catch(e: Exception) {
                mView.get()?.showMyAnswerResult(false, isLoadingMore, result)
            }
        }
    }

    /**
     * Same flow as selectMyAnswerQuestion, applied to favorited answers. It updates setCollectNum
     * and compares against myQACollectDataList.
     */
    override fun selectMyFavoritesAnswer(message: JSONObject) {

        MyQAModle.selectMyFavoritesAnswer(message, mContext) { isOk, entity ->
            var result: MutableList<QuestionEntity> = ArrayList()
            var isLoadingMore = false//是否加载更多
            if (!isOk) {
                mView.get()?.showMyFavoritesAnswerResult(isOk, isLoadingMore, result)
                return@selectMyFavoritesAnswer
            }

            if (entity.data == null) {
                mView.get()?.showMyFavoritesAnswerResult(isOk, isLoadingMore, result)
                return@selectMyFavoritesAnswer
            }

            try {
                val obj = JSON.parse(
                    com.pelvezo.knowledge.net.EnDecryptionUtil.decrypt(entity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                )

                if (obj is JSONObject) {
                    if (!StringUtils.isNUll(DataUtils.getData(obj, "total"))) {
                        val total = DataUtils.getData(obj, "total").toDouble()
                        view.setCollectNum(total.toInt())
                        // This check runs after setCollectNum, against the list as it stands
                        // before the new rows are added by the view.
                        if (view.myQACollectDataList.size >= total) {
                            isLoadingMore = true
                        }
                    }

                    if (!StringUtils.isNUll(obj.getString("rows"))) {
                        val array = JSONArray.parseArray(obj.getString("rows"))
                        result = QuestionUtils.analysis(array)
                    }
                }

                mView.get()?.showMyFavoritesAnswerResult(isOk, isLoadingMore, result)
            } catch(e: Exception) {
                mView.get()?.showMyFavoritesAnswerResult(false, isLoadingMore, result)
            }
        }
    }

    /**
     * Same flow again, applied to questions the user asked. It uses setQuestionNum and
     * myQAQuestionsDataList.
     */
    override fun selectMyQuestion(message: JSONObject) {
        MyQAModle.selectMyQuestion(message, mContext) { isOk, entity ->
            var result: MutableList<QuestionEntity> = ArrayList()
            var isLoadingMore = false//是否加载更多
            if (!isOk) {
                mView.get()?.showMyQuestionResult(isOk, isLoadingMore, result)
                return@selectMyQuestion
            }

            if (entity.data == null) {
                mView.get()?.showMyQuestionResult(isOk, isLoadingMore, result)
                return@selectMyQuestion
            }

            try {
                val obj = JSON.parse(
                    com.pelvezo.knowledge.net.EnDecryptionUtil.decrypt(entity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                )

                if (obj is JSONObject) {
                    if (!StringUtils.isNUll(DataUtils.getData(obj, "total"))) {
                        val total = DataUtils.getData(obj, "total").toDouble()
                        view.setQuestionNum(total.toInt())
                        if (view.myQAQuestionsDataList.size >= total) {
                            isLoadingMore = true
                        }
                    }

                    if (!StringUtils.isNUll(obj.getString("rows"))) {
                        val array = JSONArray.parseArray(obj.getString("rows"))
                        result = QuestionUtils.analysis(array)
                    }
                }

                mView.get()?.showMyQuestionResult(isOk, isLoadingMore, result)
            } catch(e: Exception) {
                mView.get()?.showMyQuestionResult(false, isLoadingMore, result)
            }
        }
    }

    /**
     * Reports only how many history rows came back. Unlike the list queries, entity.data is not
     * decrypted here: it is serialised with JSON.toJSONString and parsed back so the cast can
     * treat it as a JSONObject. When data is null, the view is not called at all.
     */
    override fun selectLatelyHistoryByUser(parameter: JSONObject) {
        MyQAModle.sendLatelyHistoryMessage(parameter, mContext) { isSuccess, entity ->

            if (entity.data == null)
                return@sendLatelyHistoryMessage

            val obj = JSON.parse(JSON.toJSONString(entity.data)) as JSONObject
            var result: MutableList<QuestionEntity> = ArrayList()

            // For example, rows holding three entries gives 3, and missing or empty rows gives 0.
            val nums = if (!StringUtils.isNUll(obj.getString("rows")))
                JSONArray.parseArray(obj.getString("rows")).size
            else
                0


            mView.get()?.showLatelyHistoryResult(nums)
        }
    }

    /**
     * Fills a UserInfoEntity from the decrypted profile and sends it with showResult. When data is
     * null, the method returns without calling the view.
     */
    override fun selectUserDetail(message: JSONObject) {
        MyQAModle.selectUserDetail(message, mContext) { isOk, entity ->
            Log.d("MyQAPresenter1", entity.message.toString())
            if (entity.data == null) {
                return@selectUserDetail
            }
            // Starts as a placeholder with empty strings and zero counts. Fields are overwritten
            // one at a time, so an exception partway through leaves a partly filled object.
            val result = UserInfoEntity("", "", false, "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                0, "", "", "", "", "",
                "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

            try {
                val obj2 = JSON.parse(
                    com.pelvezo.knowledge.net.EnDecryptionUtil.decrypt(entity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                ) as JSONObject
                // String fields are read with getData and counters with getIntData. The JSON key
                // nickname is stored in nickName.
                result.userId = DataUtils.getData(obj2, "userId")
                result.phone = DataUtils.getData(obj2, "phone")
                result.email = DataUtils.getData(obj2, "email")
                result.nickName = DataUtils.getData(obj2, "nickname")
                result.avatar = DataUtils.getData(obj2, "avatar")
                result.sex = DataUtils.getData(obj2, "sex")
                result.pwd = DataUtils.getData(obj2, "pwd")
                result.userStatus = DataUtils.getData(obj2, "userStatus")
                result.level = DataUtils.getData(obj2, "level")
                result.userIdentityStatus = DataUtils.getData(obj2, "userIdentityStatus")
                result.knowledgeStatus = DataUtils.getData(obj2, "knowledgeStatus")
                result.balanceRed = DataUtils.getIntData(obj2, "balanceRed")
                result.balanceWsl = DataUtils.getIntData(obj2, "balanceWsl")
                result.useRed = DataUtils.getIntData(obj2, "useRed")
                result.useWsl = DataUtils.getIntData(obj2, "useWsl")
                result.empiricValue = DataUtils.getData(obj2, "empiricValue")
                result.introduce = DataUtils.getData(obj2, "introduce")
                result.inviteCode = DataUtils.getData(obj2, "inviteCode")
                result.identityType = DataUtils.getData(obj2, "identityType")
                result.attentionByUserNums = DataUtils.getIntData(obj2, "attentionByUserNums")
                result.answerNums = DataUtils.getIntData(obj2, "answerNums")
                result.questionNums = DataUtils.getIntData(obj2, "questionNums")
                result.attentionUserNums = DataUtils.getIntData(obj2, "attentionUserNums")
                result.attentionQuestionNums = DataUtils.getIntData(obj2, "attentionQuestionNums")
                result.historyBrowsingQuestionNums = DataUtils.getIntData(obj2, "historyBrowsingQuestionNums")
                result.favoritesAnswerNums = DataUtils.getIntData(obj2, "favoritesAnswerNums")
                result.likeNums = DataUtils.getIntData(obj2, "likeNums")
                // The second argument to showResult is always false from this presenter.
                mView.get()?.showResult(isOk, false, result)
            } catch (e: Exception) {//捕获异常
                // The placeholder or partial entity is still delivered on a parse failure, with
                // isOk passed through unchanged rather than forced to false.
                mView.get()?.showResult(isOk, false, result)
            }
        }
    }

    /**
     * Removes a follow. The View parameter shadows the class field and is handed to the model
     * alongside the context. The model's result goes to the view as is, without decryption in this
     * presenter.
     */
    override fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: View) {
        MyQAModle.sendAttentionDeleteAttentionMessage(parameter, mContext, view) { isOk, result ->
            mView.get()?.showAttentionDeleteAttentionResult(isOk, result)
        }
    }

    /**
     * Adds a follow, with the same shape as the removal call above.
     */
    override fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: View) {
        MyQAModle.sendAttentionInsertSelectiveMessage(parameter, mContext, view) { isOk, result ->
            mView.get()?.showAttentionInsertSelectiveResult(isOk, result)
        }
    }
}
