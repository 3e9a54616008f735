/*
 * Holds one question record: its text, reward, flags, heat ranking and counters. Every field is a
 * mutable String with no default value.
 */
package com.pelvezo.knowledge.ktview.entity

/**
 * This is a plain class, not a data class, so equal field values do not make instances equal and
 * no copy is generated. Counts such as clickNum must be parsed before any arithmetic.
 */
class RecommendationEntity(
    var id: String,
    var questionName: String,
    var questionType: String,
    var status: String,
    var questionDetail: String, //问题内容
    var enclosure: String,
    var rewardType: String,
    var moneyReward: String,//悬赏金额
    var isAnonymous: String,//是否匿名
    var createTime: String,
    var updateTime: String,
    var isSusceptible: String,
    var isHot: String,
    var optId: String,
    var sensitiveWords: String,
    var answers: String,
    var degreeHeat: String,
    var yesterdayDegreeHeat: String,
    var sortNums: String,
    var changeType: String,
    var changeNums: String,
    var clickNum: String,
    var commentNums: String,
    var answerNums: String,
    var likesNums: String,
    var enclosures: String,
    var acceptAnswer: String,
)
