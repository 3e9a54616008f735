/*
 * Holds one user's profile, login session, account balances and counters as a single mutable value
 * object, with every field a required constructor property.
 */
package com.pelvezo.knowledge.ktview.entity

/**
 * As a data class, its equals, hashCode, copy and toString are built from every constructor
 * property, so two users differing only in isSelect are not equal.
 */
data class InUserEntity(
    var phone: String,
    var openId: String,
    var userId: String,
    var email: String,
    var nickName: String,
    var avatar: String,
    var sex: String,
    var pwd: String,

    var createTime: String,
    var loginTime: String,
    var accessToken: String,
    var userStatus: String,

    var imToken: String,
    var levelName: String,
    var balance: String,
    var coupons: String,
    var balanceRed: String,
    var balanceVcard: String,
    var empiricValue: String,
    var studentBirthday: String,
    var studentName: String,
    var inviteCode: String,
    var registrationId: String,
    var balanceWsl: String,
    var level: String,
    var introduce: String,
    var identityType: String,
    var attentionByUserNums: Int,
    var answerNums: Int,
    var oneLogin: String,
    var isSelect: Boolean

)
