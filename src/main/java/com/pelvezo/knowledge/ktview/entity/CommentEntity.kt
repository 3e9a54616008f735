package com.pelvezo.knowledge.ktview.entity

/**
 * This is not a data class, so equality is by reference. Both lists are non-null, so a comment
 * with no replies or attachments needs an empty list.
 */
class CommentEntity(
    var id: String, //评论ID
    var answerId: String, //回答ID
    var status: String, //状态
    var createTime: String, //创建时间
    var updateTime: String, //更新时间
    var enclosure: String, //是否携带附件
    var isSusceptible: String, //是否为敏感词汇
    var commentUserId: String, //评论人ID
    var sensitiveWords: String, //敏感词汇
    var content: String, //评论内容
    var  identityType: String, //评论人数据
    var nickName: String,
    var likeNums: Int,
    var  isLikes: Boolean, //是否点赞
    var level: String,
    var avatar: String, //评论人相关资料
    var replyNums: Int,//回复数量
    var  isAccusation: Boolean, // 是否举报
    var  commentReplies: MutableList<CommentRepliesEntity>, //回复数据
    var  enclosures: MutableList<EnclosuresEntity>, //附件数据
)
