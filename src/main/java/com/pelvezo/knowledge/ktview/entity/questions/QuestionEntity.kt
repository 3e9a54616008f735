/*
 * Holds one question record as a plain class whose mutable constructor properties carry its text,
 * author, reward, timing and counter fields, plus a mutable list of EnclosuresEntity items.
 */
package com.pelvezo.knowledge.ktview.entity.questions

import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity

/**
 * Every parameter is required and has no default, so callers must pass all values in this exact
 * positional order. It is not a data class, so it has no generated equals, hashCode or copy.
 * Counters are typed unevenly: answerNums is Int while commentNums and likesNums are String.
 */
class QuestionEntity (var id: String, var isInvitation:Boolean, var unreadAnswer:Boolean, var isAd:Boolean,
                      var answerProfitNums:Int, var userId:String,var title:String, var questionName:String,
                      var questionType:String, var contents:String,var status:String, var questionDetail:String,
                      var enclosure:String, var rewardType:Int, var moneyReward:Int, var isAnonymous:String,
                      var createTime:String, var updateTime:String, var isSusceptible:String, var isHot:String,
                      var optId:String, var nickName:String, var newestGlanceTime:String, var avatar:String,
                      var identityType:String,var sensitiveWords:String,var level:String, var answers:String,
                      var degreeHeat:Int, var isAcceptAnswer:Boolean, var sortNums:String, var changeType:String,
                      var changeNums:String, var clickNum:String, var commentNums:String, var answerNums:Int,
                      var attentionUserNums:Int, var likesNums:String, var showType:String, var leftNums:Int,
                      var rightNums:Int, var questionId:String, var indexOrder:String, var answerId:String,
                      var yesterdayDegreeHeat:String, var pos:Int, var enclosures:MutableList<EnclosuresEntity>)
