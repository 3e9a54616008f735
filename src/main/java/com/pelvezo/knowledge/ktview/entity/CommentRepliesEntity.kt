package com.pelvezo.knowledge.ktview.entity

/*评论回复列表*/
class CommentRepliesEntity(
    var id: String,//主键ID   String
    var commentId: String,//评论ID   String
    var content: String,//内容   String
    var enclosure: String,//附件   String
    var status: String,//状态   String
    var createTime: String,//创建时间   String
    var updateTime: String,//更新时间   String
    var isSusceptible: String,//是否敏感词   String
    var likeNums: Int,//点赞数   Int
    var replyUserId: String,//回复用户ID   String
    var sensitiveWords: String,//敏感词   String
    var identityType:String,//用户身份类型   String
    var nickName: String,//用户昵称   String
    var level: String,//用户等级   String
    var avatar: String,//头像   String
    var isAccusation: String,//是否是帖子作者回复   String
    var enclosures:List<EnclosuresEntity>//图片集合
)
