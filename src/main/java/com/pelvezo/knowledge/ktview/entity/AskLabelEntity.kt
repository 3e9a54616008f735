package com.pelvezo.knowledge.ktview.entity

/**
 * Counts, order and the hot flag are stored as strings, so they must be parsed before any numeric
 * sorting. isSelect is the only Boolean property.
 */
class AskLabelEntity (
    var id: String, // 主键ID
    var name: String, // 名称
    var optId: String, // 优选ID
    var createTime: String, // 创建时间
    var updateTime: String, // 更新时间
    var status: String, // 状态
    var isHot: String, // 是否热门
    var orders: String, // 排序
    var useNum: String, // 使用次数
    var isSusceptible: String, // 是否敏感词汇
    var sensitiveWords: String, // 敏感词汇
    var thirtyDayUseNums: String, // 最近30天使用次数
    var sevenDayUseNums: String, // 最近7天使用次数
    var userUseNums: String, // 当前用户使用次数
    var children: String, // 子级
    var parentId: String, // 父级
    var labelSource: String, // 标签来源

    //自定义数据
    var isSelect: Boolean, // 是否被选中
)
