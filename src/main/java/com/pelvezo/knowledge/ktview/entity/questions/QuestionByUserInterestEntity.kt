/*
 * Holds one question and its answers as plain mutable records, keeping every value, counts and
 * rewards included, as a String; answers sit in a list of the nested AnswerEntity type.
 */
package com.pelvezo.knowledge.ktview.entity.questions

class QuestionByUserInterestEntity(
    var questionId: String,
    var moneyReward: String,
    var questionDetail: String,
    var rewardType: String,
    var questionName: String,
    var isHot: String,
    var optId: String,
    var answer: List<AnswerEntity>) {
    /**
     * Nested rather than inner, so an answer keeps no reference to its question and can be built
     * alone.
     */
    class AnswerEntity(
        var id: String,
        var questionId: String,
        var content: String,
        var status: String,
        var createTime: String,
        var updateTime: String,
        var isAccept: String,
        var enclosure: String,
        var integral: String,
        var goldCoin: String,
        var isSusceptible: String,
        var answerUserId: String,
        var likeNum: String,
        var commentNum: String,
        var identityType: String,
        var nickName: String)
}
