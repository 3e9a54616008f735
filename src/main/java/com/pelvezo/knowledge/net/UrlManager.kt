/*
 * Gathers the server root address and the relative paths of the backend endpoints into one
 * companion object of compile-time string constants. Network code can then name an endpoint
 * instead of repeating a literal. Nothing here sends a request or holds state. A path only becomes
 * a full address once it is joined after BASEURL by whatever builds the requests.
 */
package com.pelvezo.knowledge.net

 /**
  * The interface declares no abstract members, so there is nothing to implement. Its constants are
  * read as UrlManager.NAME through the companion object, without any instance.
  */
 interface UrlManager{
    companion object {
        /**
         * The root has no trailing slash. Most paths below start with one, so plain concatenation
         * such as BASEURL + login yields the root followed by /sys/login with a single separator
         * between them.
         */
        const val BASEURL = "https://backend.example"
        /**
         * Each const val is inlined into the code that reads it at compile time. After changing a
         * value, the callers must be recompiled or they keep the old string.
         */
        const val login = "/sys/login"//登陆
        const val getKey = "/open/encrypt/getKey"//获取key
        const val getRSA = "/open/encrypt/getRSA"//RSA
        const val questionSelectQuestionDetail = "/bnr/qaLabel/selectQuestionDetail"//首页 问题详情
        const val selectList = "/bnr/qaLabel/selectList"//标签更多 列表
        const val qaLabelInsertSelective = "/bnr/qaLabel/insertSelective"//问题提交
        const val questionInsertSelective = "/bnr/question/insertSelective"//提问
        const val selectMyQuestion = "/bnr/question/selectMyQuestion"//我的提问
        const val selectHotQuestion = "/bnr/question/selectHotQuestion"//热门问题
        const val selectLatelyQuestionByUser = "/bnr/question/selectLatelyQuestionByUser"//最新问题
        const val selectLabelByContent = "/bnr/qaLabel/selectLabelByContent"//搜索标签
        const val selectQuestionAnswerDetail = "/bnr/question/selectQuestionAnswerDetail"//问题回答详情
        const val answerInsertSelective = "/bnr/answer/insertSelective"//回答问题
        const val userIdentityInsertSelective = "/bnr/userIdentity/insertSelective"//用户认证
        /**
         * This constant points at the userIdentity endpoint. Answer edits use
         * modifyUpdateSelectiveById and question edits use questionUpdateSelectiveById, which are
         * separate paths with different constant names.
         */
        const val updateSelectiveById = "/bnr/userIdentity/updateSelectiveById"//用户认证修改
        const val tipOffInsertSelective = "/bnr/tipOff/insertSelective"//举报
        const val likesInsertSelective = "/bnr/likes/insertSelective"//点赞
        const val dictListByDictType = "/sys/dictDetail/dictListByDictType"//字典表
        const val commentInsertSelective = "/bnr/comment/insertSelective"//写评论
        const val commentReplyInsertSelective = "/bnr/commentReply/insertSelective"//写评论回复
        const val favoritesInsertSelective = "/bnr/favorites/insertSelective"//收藏
        const val invitationInsertSelective = "/bnr/invitation/insertSelective"//邀请
        const val attentionInsertSelective = "/bnr/attention/insertSelective"//控制关注和取消
        /**
         * The name is singular but the path is the plural insertSelectives under interest. The
         * similarly named insertSelectives below points at the attention service instead, so pick
         * by path, not by name.
         */
        const val insertSelective = "/bnr/interest/insertSelectives"//兴趣
        const val selectUserInterestAndHotLabel = "/bnr/qaLabel/selectUserInterestAndHotLabel"//兴趣标签
        const val saveFiles = "/sys/fileUtils/saveFiles"//文件上传 多文件
        const val deleteSelect = "/sys/fileUtils/deleteSelect"//删除文件
        const val saveFile = "/sys/fileUtils/saveFile"//文件上传 单文件
        const val insertSelectives = "/bnr/attention/insertSelectives"//选择关注人
        const val selectUserDetail = "/bnr/yhUsers/selectUserDetailByUser"//显示用户
        const val exchangeBalanceWsl = "/bnr/yhUsers/exchangeBalanceWsl"//余额兑换微视猴币
        const val selectQuestionByConditions = "/bnr/question/selectQuestionByConditions"//我的历史提问 回答
        const val selectMyFavoritesAnswer = "/bnr/question/selectMyFavoritesAnswer"//我的收藏
        const val favoritesCancelCollection = "/bnr/favorites/cancelCollection"//收藏管理
        const val updateMessageReminder = "/bnr/question/updateMessageReminder"//小红点更新
        const val selectMyAnswerQuestion = "/bnr/question/selectMyAnswerQuestion"//我的回答
        const val selectCommentDetailByCommentId = "/bnr/comment/selectCommentDetailByCommentId"//主评论
        const val selectCommentReplyDetailByCommentId = "/bnr/comment/selectCommentReplyDetailByCommentId"//回复主评论接口
        const val selectAttentionQuestionByUser = "/bnr/question/selectAttentionQuestionByUser"//关注问题
        const val selectAttentionMyByUser = "/bnr/attention/selectAttentionMyByUser"
        /**
         * The path is a select query under yhUsers. Creating and removing an attention go through
         * attentionInsertSelective and attentionDeleteAttention.
         */
        const val selectAttentionUserByUser = "/bnr/yhUsers/selectAttentionUserByUser"//关注用户取消关注
        const val selectAttentionUserByUserExtInvitation = "/bnr/attention/selectAttentionUserByUserExtInvitation"
        /**
         * This path only reads the withdrawal configuration under userConfig. The actual exchange
         * request is exchangeRedEnvelopes on the next line.
         */
        const val findRedWslConfig = "/bnr/userConfig/findRedWslConfig"//提现
        const val exchangeRedEnvelopes = "/bnr/yhUsers/exchangeRedEnvelopes"//提现
        const val recordUserInterestQuestionType = "/bnr/interest/recordUserInterestQuestionType"//记录兴趣
        const val selectOtherUsers = "/bnr/yhUsers/selectOtherUsers"//更多用户
        /**
         * Two constants serve the same feature with different sources. This one queries
         * selectMightKnowUsers, while selectUsersByQuestionAnswerLikedLabel queries by liked
         * labels.
         */
        const val selectMightKnowUsers = "/bnr/yhUsers/selectMightKnowUsers"//可能认识的人
        /**
         * This is distinct from selectLabelByContent above. Both search labels, but this one
         * queries by question name and the other by content.
         */
        const val selectLabelByQuestionName = "/bnr/qaLabel/selectLabelByQuestionName"//搜索标签
        const val selectHotSearchToday = "/bnr/sysSearchRecord/selectHotSearchToday"//热搜标签
        const val selectSearchByUserHistory = "/bnr/sysSearchRecord/selectSearchByUserHistory"//个人搜索记录
        const val selectQuestionByUserInterest = "/bnr/question/selectQuestionByUserInterest"//发现 热门关键词按兴趣
        const val selectUserInterestLabelQuestion = "/bnr/question/selectUserInterestLabelQuestion"//发现 按标签
        const val selectAnswerDetailByAnswerId = "/bnr/answer/selectAnswerDetailByAnswerId"//评论前回答
        const val selectUsersByQuestionAnswerLikedLabel = "/bnr/yhUsers/selectUsersByQuestionAnswerLikedLabel"//可能认识的人
        const val modifyUpdateSelectiveById = "/bnr/answer/updateSelectiveById"//回答修改
        const val questionUpdateSelectiveById = "/bnr/question/updateSelectiveById"//提问修改
        /**
         * Despite its name, this constant maps to the acceptAnswer path rather than an update
         * endpoint.
         */
        const val answerUpdateSelectiveById = "/bnr/answer/acceptAnswer"//采纳回答
        const val selectAdDetailByAdId = "/bnr/advertisement/selectAdDetailByAdId"//广告
        const val selectAnswerCommentDetailByAnswerId = "/bnr/answer/selectAnswerCommentDetailByAnswerId"//回答评论
        const val selectUserAttentionQuestion = "bnr/question/selectUserAttentionQuestion"//关注的问题 提问 回答
        const val selectQuestionDetail = "/bnr/question/selectQuestionDetail"//提问
        const val recordAdShow = "/bnr/advertisement/recordAdShow"//广告信息
        const val selectShowAd = "/bnr/advertisement/selectShowAd"//广告信息
        const val attentionDeleteAttention = "/bnr/attention/deleteAttention"//删除关注
        const val qaLabelList = "/bnr/qaLabel/qaLabelList"//批量提交标签
         }
}
