package com.pelvezo.knowledge.ktview.entity

/**
 * This is a plain class, not a data class, so equality is by reference. Every property is non-null
 * and has no default. Flags such as isAccept are strings, while isAcceptAnswer and isLikes are
 * booleans.
 */
class AnswerEntity(
    var id: String,//主键ID
    var questionId: String,//问题ID
    var content: String,//回答内容
    var contents: String,//回答内容html
    var status: String,//状态
    var createTime: String,//时间
    var updateTime: String,//更新时间
    var isAccept: String,//是否接受回答
    var enclosure: String,//是否携带附件
    var questionUserId: String,//提问人ID
    var integral: String,//积分
    var goldCoin :String,//金币
    var isSusceptible: String,//是否为敏感词汇
    var answerUserId: String,//回答人ID
    var likeNum: Int,//点赞数量
    var commentNum: Int,//评论数量
    var sensitiveWords: String,//敏感词汇
    var comments: Int,//评论留言
    var  identityType: String,//回答人数据
    var nickName: String,
    var level: String,
    var avatar: String,//回答人相关资料

    var questionName: String,//问题数据

    var  isFavorites: Boolean, //是否收藏
    var  isAttentionUser: Boolean, //是否关注
    var  isAcceptAnswer: Boolean, //是否接受回答
    var  isLikes: Boolean, //是否感谢

    var  showContent: String,

    var  enclosures: MutableList<EnclosuresEntity>, //附件数据
)
