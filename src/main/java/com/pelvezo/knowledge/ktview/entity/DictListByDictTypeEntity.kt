package com.pelvezo.knowledge.ktview.entity

/**
 * Every field, even dictOrder and hasChildren, is a String, so sorting dictOrder as text puts "10"
 * before "2".
 */
class DictListByDictTypeEntity(
    var dictTypeId: String,// dictTypeId (String /主键ID) ,
    var dictCode: String,//dictCode (String /字典编码) ,
    var dictName: String,//dictName (String /名称) ,
    var status: String,//status (String /状态) ,
    var pdictCode: String,//pdictCode (String /父字典编码) ,
    var createTime: String,//createTime (String /创建时间) ,
    var updateTime: String,//updateTime (String /更新时间) ,
    var dictOrder: String,//dictOrder (String /字典排序) ,
    var hasChildren: String // hasChildren (String /是否有子节点) ,
)
