/*
 * Holds one question's details as a mutable data class: status, reward, heat and sort counters,
 * the attention, report and accepted-answer flags, author fields, text and attached enclosures.
 * Three functions return the enclosures, name and detail under distinct JVM names.
 */
package com.pelvezo.knowledge.ktview.entity.questions

import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity

/**
 * Generated equals and hashCode cover every var below, so changing a field changes the instance's
 * hash.
 */
data class QuestionDetailsEntity(
    var status: String,
    var optId: String,
    var isHot: String,
    var questionType: String,
    var questionOrder: String,
    var createTime: String,
    var moneyReward: String,
    var commentNums: String,
    var isAnonymous: String,
    /**
    * 是否关注
    **/
    var isAttention: Boolean,
    var avatar: String,
    var yesterdayDegreeHeat: String,
    var questionName: String,
    var updateTime: String,
    var nickName: String,
    var answerNums: Int,
    var level: String,
    var isSusceptible: String,
    var id: String,
    var clickNum: Int,
    var changeNums: Int,
    var yesterdaySortNums: String,
    var identityType: String,
    /**
    * 是否有人举报
    **/
    var isAccusation: Boolean,
    /**
    * 是否有人已经采纳答案
    **/
    var acceptAnswer: Boolean,
    var rewardType: String,
    var degreeHeat: Int,
    var questionDetail: String,
    var isAttentionUser: Boolean,
    var todaySortNums: Int,
    var likesNums: Int,
    var enclosures: List<EnclosuresEntity>
) {
    /**
     * JvmName is needed because each property already compiles to a getter with this JVM
     * signature, which would otherwise clash.
     */
    @JvmName("enclosuresOf") fun getEnclosures() = enclosures // getter forms called by ModifyQuestionKt
    @JvmName("questionNameOf") fun getQuestionName() = questionName
    @JvmName("questionDetailOf") fun getQuestionDetail() = questionDetail
}
