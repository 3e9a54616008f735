/*
 * Fills feed TextViews from a QuestionEntity and opens profile, question or answer screens for it.
 * Each navigation method builds an explicit Intent, copies entity ids into extras and starts the
 * target activity on the given context. The entity's showType drives both the labels and the
 * targets: setTextContent matches it against literal strings, while the other methods match it
 * against values held on BaseApplication.
 */
package com.pelvezo.knowledge.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.UserInfoKt
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.ktview.kt.questions.QuestionsDetailsKt
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

object TextViewContentUtils {


    /**
     * Writes the title, body and a counts line whose meaning depends on showType; for a question,
     * leftNums 3 and rightNums 5 give "3回答 · 5关注".
     */
    fun setTextContent(tv: TextView, titleTv: TextView, contentTv: TextView, adTv: TextView, entity: QuestionEntity) {
        adTv.visibility = View.GONE
        when (entity.showType) {
            "问题" -> {
                titleTv.text = entity.title
                contentTv.text = entity.contents
                tv.text = "${entity.leftNums}回答 · ${entity.rightNums}关注"
                adTv.text = "问题"
            }
            "回答" -> {
                titleTv.text = entity.title
                contentTv.text = entity.contents

                tv.text = "${entity.leftNums}点赞 · ${entity.rightNums}评论"
                adTv.text = "回答"
            }
            else -> {
                // Any other show type takes its title and body from the question fields and leaves
                // adTv's text untouched.
                titleTv.text = entity.questionName
                contentTv.text = entity.questionDetail
                tv.text = "${entity.leftNums}回答 · ${entity.rightNums}关注"
            }
        }
    }

    /**
     * Opens the profile screen for userId, passing it as the "userId" extra.
     */
    fun toUserInfoKt(mContext: Context, userId: String) {
        // Returns without navigating when StringUtils.isNUll flags the id or the id equals the
        // logged-in user's, so the user's own profile is never opened here.
        if (StringUtils.isNUll(userId) || userId.equals(BaseApplication.getInstance().userId)) {
            return
        }
        val intent = Intent()
        intent.putExtra("userId", userId)
        intent.setClass(mContext, UserInfoKt::class.java)
        mContext.startActivity(intent)
    }

    /**
     * Routes to question or answer details by comparing showType with the BaseApplication
     * constants; entity must be non-null or the !! below throws.
     */
    fun toQuestionDetailsOrAnserDetails(context: Context, entity: QuestionEntity?) {
        val intent = Intent()
        val showType = entity!!.showType
        if (showType == BaseApplication.getInstance().showType_QUESTION) {
            // 去问题详情页面
            intent.putExtra("questionId", entity.questionId)
            intent.putExtra("userId", entity.userId)
            intent.putExtra("unreadAnswer", entity.unreadAnswer)
            intent.setClass(context, QuestionsDetailsKt::class.java)
            context.startActivity(intent)

        } else if (showType == BaseApplication.getInstance().showType_ANSWER) {
            // 去回答详情
            intent.putExtra("id", entity.id)
            // Answer details also get the entity id, the question title as questionName, and
            // isFromQUestionDetails set to false.
            intent.putExtra("answerId", entity.answerId)
            intent.putExtra("questionId", entity.questionId)
            intent.putExtra("userId", entity.userId)
            intent.putExtra("questionName", entity.title)
            intent.putExtra("isFromQUestionDetails", false)
            intent.setClass(context, AnswerDetailsKt::class.java)
            context.startActivity(intent)
            return

        } else {
            // Unmatched show types fall back to question details, but without the unreadAnswer
            // extra.
            intent.putExtra("questionId", entity.questionId)
            intent.putExtra("userId", entity.userId)
            intent.setClass(context, QuestionsDetailsKt::class.java)
            context.startActivity(intent)
            return
        }
    }

    /**
     * Opens question details whatever the showType, always passing unreadAnswer.
     */
    fun toQuestionDetails(context: Context, entity: QuestionEntity?) {
        val intent = Intent()
        intent.putExtra("questionId", entity!!.questionId)
        intent.putExtra("userId", entity.userId)
        intent.putExtra("unreadAnswer", entity.unreadAnswer);

        intent.setClass(context, QuestionsDetailsKt::class.java)
        context.startActivity(intent)
    }


    /**
     * Passes no unreadAnswer or id extras, and does nothing when showType matches neither
     * constant.
     */
    fun toUserInfoDetails(context: Context, entity: QuestionEntity?) {
        val intent = Intent()
        val showType = entity!!.showType
        if (showType == BaseApplication.getInstance().showType_QUESTION) {
            // 去问题详情页面
            intent.putExtra("questionId", entity.questionId)
            // 问题提问人
            intent.putExtra("userId", entity.userId)
            // context must be an Activity; the cast throws ClassCastException for any other
            // Context.
            intent.setClass(context as Activity, QuestionsDetailsKt::class.java)
            context.startActivity(intent)

        } else if (showType == BaseApplication.getInstance().showType_ANSWER) {
            // 去回答详情
            intent.putExtra("answerId", entity.answerId)
            intent.putExtra("questionId", entity.questionId)
            intent.putExtra("userId", entity.userId)
            intent.putExtra("questionName", entity.title)
            intent.putExtra("isFromQUestionDetails", false)
            intent.setClass(context as Activity, AnswerDetailsKt::class.java)
            context.startActivity(intent)

        }
    }

    /*
    * 悬赏  邀请
    *
    * */
    fun setOfferTextContent(offerTv: TextView, inviteTv: TextView, entity: QuestionEntity) {
        // Hiding both views and resetting the colour first keeps an earlier call's state on the
        // same views from carrying over.
        offerTv.visibility = View.GONE
        inviteTv.visibility = View.GONE
        offerTv.setTextColor(BaseApplication.getInstance()!!.getResources().getColor(R.color.colorRed))

        val showType = entity.showType
        if (showType == BaseApplication.getInstance().showType_QUESTION) {
            if (entity.isInvitation) {
                inviteTv.visibility = View.VISIBLE
            }

            // A positive reward shows offerTv; e.g. moneyReward 10 with a rewardType whose string
            // matches rewardType_1 gives "悬赏10威币". If neither constant matches, the previous text
            // stays.
            if (entity.moneyReward > 0) {
                offerTv.visibility = View.VISIBLE
                when (entity.rewardType.toString()) {
                    BaseApplication.getInstance().rewardType_1 -> {
                        offerTv.text = "悬赏" + entity.moneyReward + "威币"
                    }
                    BaseApplication.getInstance().rewardType_2 -> {
                        offerTv.text = "悬赏" + entity.moneyReward + "红包"
                    }
                }

                // An accepted answer hides the reward label again, even though its text was
                // already set.
                if (entity.isAcceptAnswer) {
                    offerTv.visibility = View.GONE
                }
            }
        } else if (showType == BaseApplication.getInstance().showType_ANSWER && entity.userId.equals(BaseApplication.getInstance().userId) && entity.answerProfitNums > 0) {
            // Reached only for the logged-in user's own answers with positive profit, coloured
            // topLayoutColor instead of red.
            offerTv.visibility = View.VISIBLE
            offerTv.setTextColor(BaseApplication.getInstance()!!.getResources().getColor(R.color.topLayoutColor))
            // Here rewardType is matched as the Int 1 or 2, not against the BaseApplication
            // values.
            when (entity.rewardType) {
                1 -> {
                    offerTv.text = "收益" + entity.answerProfitNums + "威币"
                }
                2 -> {
                    offerTv.text = "收益" + entity.answerProfitNums + "红包"

                }
            }
        }
    }

}
