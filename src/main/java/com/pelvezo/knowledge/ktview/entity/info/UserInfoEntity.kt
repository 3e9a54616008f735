/*
 * Holds one user's profile, account and counter values as mutable constructor properties, with no
 * methods or checks of its own.
 */
package com.pelvezo.knowledge.ktview.entity.info

/**
 * Only parameters with a default may be left out. Required ones such as balanceVcard and
 * historyBrowsingQuestionNums come after defaulted ones like balanceRed and likeNums, so a caller
 * who leaves out a defaulted value must pass the later arguments by name.
 */
class UserInfoEntity(
    var userId: String,
    var phone: String,
    var isAttentionUser: Boolean,
    var openId: String,
    var userIdentityStatus: String,
    var knowledgeStatus: String,
    var nickName: String,
    var email: String,
    var avatar: String,
    var sex: String,
    var pwd: String,
    var createTime: String,
    var loginTime: String,
    var accessToken: String,
    var userStatus: String,
    var imToken: String,
    var level: String,
    var balance: String,
    var coupons: String,
    var balanceRed: Int = 0,
    var balanceVcard: String,
    var empiricValue: String,
    var studentBirthday: String,
    var studentName: String,
    var inviteCode: String,
    var registrationId: String,
    var introduce: String,
    var identityType: String,
    var attentionByUserNums: Int,
    var answerNums: Int,
    var likeNums: Int = 0,
    var questionNums: Int = 0,
    var attentionUserNums: Int = 0,
    var attentionQuestionNums: Int = 0,
    var favoritesAnswerNums: Int = 0,
    var historyBrowsingQuestionNums: Int,
    var balanceWsl: Int = 0,
    var useRed: Int = 0,
    var useWsl: Int = 0
)
