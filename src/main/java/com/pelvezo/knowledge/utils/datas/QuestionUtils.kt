/*
 * Converts question and answer JSON into QuestionEntity objects for plain lists, a history view
 * and a single record. Each path first builds the attachment list through EnclosuresUtils. It then
 * constructs an entity whose positional defaults are empty strings, false and 0, together with
 * that list, and overwrites fields from the JSON keys through the DataUtils getters.
 * analysisHistory also reads and sets three flags on the LatelyQuestionHistoryKt view, so that
 * each day group header is inserted only once, which ties its output to the view's state across
 * calls.
 */
package com.pelvezo.knowledge.utils.datas

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.questions.LatelyQuestionHistoryKt
import com.pelvezo.knowledge.utils.DateUtil.recentThreeDays
import com.pelvezo.knowledge.utils.StringUtils.isNUll
import com.pelvezo.knowledge.utils.datas.DataUtils.getBooleanData
import com.pelvezo.knowledge.utils.datas.DataUtils.getData
import com.pelvezo.knowledge.utils.datas.DataUtils.getIntData

object QuestionUtils {
    /**
     * Returns one entity per array element, in order. Attachments come from the "enclosures" array
     * string, which is skipped when isNUll holds or it equals "[]". The "enclosure" object string
     * is appended last; for example, two array items and one single object yield a muList of
     * three.
     */
    fun analysis(jsonAry: JSONArray): MutableList<QuestionEntity> {
        val list = mutableListOf<QuestionEntity>()
        for (item in jsonAry) {
            // This cast sits outside the try, so a non-object element throws ClassCastException
            // and aborts the whole call.
            val jsonObject = item as JSONObject
            var muList = mutableListOf<EnclosuresEntity>()
            var enclosures = getData(jsonObject, "enclosures")//多个附件
            var enclosure = getData(jsonObject, "enclosure")//一个附件
            // Both parses share one try. If the array fails to parse, muList stays empty and the
            // single attachment is not tried either; if only the single object fails, the array
            // entries are kept. The error is only logged, and the entity is still built and added.
            try {
                if (!isNUll(enclosures) && enclosures != "[]") {
                    muList = EnclosuresUtils.analysis(JSONArray.parseArray(enclosures))
                }
                if (!isNUll(enclosure)) {
                    muList.add(EnclosuresUtils.analysisSingle(JSON.parseObject(enclosure)))
                }
            } catch (e: Exception) {
                Log.d("QuestionUtils", "数据解析异常：$e")
            }
            // The attachment list is passed into the constructor, so the parsing above has to
            // finish before this line. The other positional values are placeholders, which the
            // assignments below overwrite or leave as defaults.
            val questionEntity = QuestionEntity("", false, false, false, 0, "", "", "", "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", "", "", "",
                "", "", "", 0, false, "", "", "", "", "", 0, 0, "", "", 0, 0, "", "", "", "", 0, muList)
            questionEntity.id = getData(jsonObject, "id")//问题返回单位置
            questionEntity.title = getData(jsonObject, "title")//问题标题
            questionEntity.questionDetail = getData(jsonObject, "questionDetail")//问题详情
            questionEntity.questionName = getData(jsonObject, "questionName")
            questionEntity.rewardType = getIntData(jsonObject, "rewardType")
            questionEntity.moneyReward = getIntData(jsonObject, "moneyReward")
            questionEntity.isHot = getData(jsonObject, "isHot")
            questionEntity.optId = getData(jsonObject, "optId")
            questionEntity.avatar = getData(jsonObject, "avatar")
            questionEntity.newestGlanceTime = getData(jsonObject, "newestGlanceTime")
            questionEntity.level = getData(jsonObject, "level")
            questionEntity.degreeHeat = getIntData(jsonObject, "degreeHeat")

            //答案
            questionEntity.questionId = getData(jsonObject, "questionId")
            questionEntity.answerId = getData(jsonObject, "answerId")
            questionEntity.userId = getData(jsonObject, "userId")
            questionEntity.contents = getData(jsonObject, "contents")//答案名
            // isAcceptAnswer, isInvitation and unreadAnswer go through getBooleanData, while isHot
            // and isAnonymous are read with getData like the other text keys.
            questionEntity.isAcceptAnswer = getBooleanData(jsonObject, "isAcceptAnswer")//是否采取
            questionEntity.nickName = getData(jsonObject, "nickName")//昵称
            questionEntity.identityType = getData(jsonObject, "identityType")
            questionEntity.likesNums = getData(jsonObject, "likesNums")
            questionEntity.commentNums = getData(jsonObject, "commentNums")
            questionEntity.degreeHeat = getIntData(jsonObject, "degreeHeat")

            //投票
            questionEntity.leftNums = getIntData(jsonObject, "leftNums")
            questionEntity.rightNums = getIntData(jsonObject, "rightNums")
            questionEntity.showType = getData(jsonObject, "showType")

            questionEntity.isAnonymous = getData(jsonObject, "isAnonymous")//是否匿名
            questionEntity.isInvitation = getBooleanData(jsonObject, "isInvitation")//是否邀请
            questionEntity.unreadAnswer = getBooleanData(jsonObject, "unreadAnswer")
            questionEntity.answerProfitNums = getIntData(jsonObject, "answerProfitNums")

            list.add(questionEntity)
        }
        return list
    }

    /**
     * Like analysis, but for a history list grouped by day: before an entity it may insert a
     * header entity whose only set field is newestGlanceTime, holding a label. The insertToday,
     * insertYesterday and insertBeforYesterday flags live on the view and are only ever set to
     * true here. A header therefore appears once per group across calls until the view clears
     * them; for example, items dated today, today, yesterday give header, item, item, header,
     * item.
     */
    fun analysisHistory(view: LatelyQuestionHistoryKt, jsonAry: JSONArray): MutableList<QuestionEntity> {
        val list = mutableListOf<QuestionEntity>()
        for (item in jsonAry) {
            val jsonObject = item as JSONObject
            var muList = mutableListOf<EnclosuresEntity>()
            var enclosures = getData(jsonObject, "enclosures")//多个附件
            var enclosure = getData(jsonObject, "enclosure")//一个附件
            try {
                if (!isNUll(enclosures) && enclosures != "[]") {
                    muList = EnclosuresUtils.analysis(JSONArray.parseArray(enclosures))
                }
                if (!isNUll(enclosure)) {
                    muList.add(EnclosuresUtils.analysisSingle(JSON.parseObject(enclosure)))
                }
            } catch (e: Exception) {
                Log.d("QuestionUtils", "数据解析异常：$e")
            }
            val questionEntity = QuestionEntity("", false, false, false, 0, "", "", "", "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", "", "", "",
                "", "", "", 0, false, "", "", "", "", "", 0, 0, "", "", 0, 0, "", "", "", "", 0, muList)
            // A second entity built with the same arguments, used only as a group header row. It
            // is created for every element but added to the list only when a header is due.
            val questionEntityEMpty = QuestionEntity("", false, false, false, 0, "", "", "", "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", "", "", "",
                "", "", "", 0, false, "", "", "", "", "", 0, 0, "", "", 0, 0, "", "", "", "", 0, muList)
            questionEntity.id = getData(jsonObject, "id")//问题返回单位置
            questionEntity.title = getData(jsonObject, "title")//问题标题
            questionEntity.questionDetail = getData(jsonObject, "questionDetail")//问题详情
            questionEntity.questionName = getData(jsonObject, "questionName")
            questionEntity.rewardType = getIntData(jsonObject, "rewardType")
            questionEntity.moneyReward = getIntData(jsonObject, "moneyReward")
            questionEntity.isHot = getData(jsonObject, "isHot")//是否是热度问答
            questionEntity.userId = getData(jsonObject, "userId")//问题发起人
            questionEntity.unreadAnswer = getBooleanData(jsonObject, "unreadAnswer")
            questionEntity.optId = getData(jsonObject, "optId")
            questionEntity.avatar = getData(jsonObject, "avatar")
            questionEntity.level = getData(jsonObject, "level")
            questionEntity.degreeHeat = getIntData(jsonObject, "degreeHeat")

            //答案
            questionEntity.questionId = getData(jsonObject, "questionId")
            questionEntity.answerId = getData(jsonObject, "answerId")
            questionEntity.isAnonymous = getData(jsonObject, "isAnonymous")//是否匿名
            questionEntity.contents = getData(jsonObject, "contents")//答案名
            questionEntity.isAcceptAnswer = getBooleanData(jsonObject, "isAcceptAnswer")//是否采取
            questionEntity.nickName = getData(jsonObject, "nickName")//昵称
            questionEntity.identityType = getData(jsonObject, "identityType")
            questionEntity.likesNums = getData(jsonObject, "likesNums")
            questionEntity.commentNums = getData(jsonObject, "commentNums")
            questionEntity.degreeHeat = getIntData(jsonObject, "degreeHeat")

            //投票
            questionEntity.leftNums = getIntData(jsonObject, "leftNums")
            questionEntity.leftNums = getIntData(jsonObject, "leftNums")
            questionEntity.rightNums = getIntData(jsonObject, "rightNums")
            questionEntity.showType = getData(jsonObject, "showType")

            questionEntity.isInvitation = getBooleanData(jsonObject, "isInvitation")//是否邀请
            questionEntity.answerProfitNums = getIntData(jsonObject, "answerProfitNums")

            // The view time is read from the "getTime" key here, unlike the "newestGlanceTime" key
            // used by analysis and analysisObj, and it feeds the grouping below.
            questionEntity.newestGlanceTime = getData(jsonObject, "getTime")

            //时间分组
            when (recentThreeDays(questionEntity.newestGlanceTime)) {
                0 -> {
                    if (!view.insertToday) {
                        questionEntityEMpty.newestGlanceTime = "今天"
                        view.insertToday = true
                        list.add(questionEntityEMpty)
                    }
                }
                -1 -> {
                    if (!view.insertYesterday) {
                        questionEntityEMpty.newestGlanceTime = "昨天"
                        view.insertYesterday = true
                        list.add(questionEntityEMpty)
                    }
                }
                in Int.MIN_VALUE..-2 -> if (!view.insertBeforYesterday) {
                    questionEntityEMpty.newestGlanceTime = "更早"
                    view.insertBeforYesterday = true
                    list.add(questionEntityEMpty)
                }
            }
            // The real entity always follows any header just added, so the header sits directly
            // above the first item of its group.
            list.add(questionEntity)
        }
        return list
    }

    /**
     * Builds one entity from a single object. Unlike the list methods, there is no try and no
     * single "enclosure" key: a malformed "enclosures" string throws out of this method, while
     * "[]" simply gives an empty list.
     */
    fun analysisObj(jsonObject: JSONObject): QuestionEntity {
        var muList = mutableListOf<EnclosuresEntity>()
        var enclosures = getData(jsonObject, "enclosures")
        if (!isNUll(enclosures)) {
            muList = EnclosuresUtils.analysis(JSONArray.parseArray(enclosures))
        }
        val questionEntity = QuestionEntity("", false, false, false, 0, "", "", "", "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", "", "", "",
            "", "", "", 0, false, "", "", "", "", "", 0, 0, "", "", 0, 0, "", "", "", "", 0, muList)

        questionEntity.id = getData(jsonObject, "id")//问题返回单位置
        questionEntity.title = getData(jsonObject, "title")//问题标题
        questionEntity.questionDetail = getData(jsonObject, "questionDetail")//问题详情
        questionEntity.questionName = getData(jsonObject, "questionName")
        questionEntity.rewardType = getIntData(jsonObject, "rewardType")
        questionEntity.moneyReward = getIntData(jsonObject, "moneyReward")
        questionEntity.isHot = getData(jsonObject, "isHot")//是否是热度问答
        questionEntity.optId = getData(jsonObject, "optId")
        questionEntity.avatar = getData(jsonObject, "avatar")
        questionEntity.level = getData(jsonObject, "level")

        //答案
        questionEntity.questionId = getData(jsonObject, "questionId")
        questionEntity.answerId = getData(jsonObject, "answerId")
        questionEntity.newestGlanceTime = getData(jsonObject, "newestGlanceTime")
        questionEntity.contents = getData(jsonObject, "contents")//答案名
        questionEntity.isAcceptAnswer = getBooleanData(jsonObject, "isAcceptAnswer")//是否采取
        questionEntity.unreadAnswer = getBooleanData(jsonObject, "unreadAnswer")
        questionEntity.nickName = getData(jsonObject, "nickName")//昵称
        questionEntity.identityType = getData(jsonObject, "identityType")
        questionEntity.likesNums = getData(jsonObject, "likesNums")
        questionEntity.commentNums = getData(jsonObject, "commentNums")
        questionEntity.degreeHeat = getIntData(jsonObject, "degreeHeat")

        //投票
        questionEntity.leftNums = getIntData(jsonObject, "leftNums")
        questionEntity.rightNums = getIntData(jsonObject, "rightNums")
        questionEntity.showType = getData(jsonObject, "showType")

        questionEntity.isInvitation = getBooleanData(jsonObject, "isInvitation")//是否邀请
        questionEntity.answerProfitNums = getIntData(jsonObject, "answerProfitNums")
        return questionEntity
    }
}
