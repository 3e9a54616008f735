package com.pelvezo.knowledge.ktview.entity

//附件列表
class EnclosuresEntity(
    var enclosureId: String,//附件主键ID String
    var enclosureName: String,//附件名称 String
    var enclosureType: String,//附件类型 String
    var enclosureRoute: String,//附件路径 String
    var relationType: String,//关系类型 String
    var relationId: String,//关系ID String
    var createTime: String,//创建时间 String
    var updateTime: String,//更新时间 String
    var optCode: String,//操作编码 String
    var optName: String,//操作名称
) {
    @JvmName("enclosureTypeOf") fun getEnclosureType() = enclosureType // getter forms of some callers
    @JvmName("enclosureRouteOf") fun getEnclosureRoute() = enclosureRoute
}
