/*
 * Holds one hot search record as six string fields, all required by the single constructor. The
 * count and both timestamps are kept as text, not numbers.
 */
package com.pelvezo.knowledge.ktview.entity.search

class HotSearchEntity {
    var id:String
    var content:String
    var userId:String
    var createTime:String
    var updateTime:String
    var searchNums:String
    constructor(id:String,content:String,userId:String,createTime:String,updateTime:String,searchNums:String) {
        this.id = id
        this.content = content
        this.userId = userId
        this.createTime = createTime
        this.updateTime = updateTime
        this.searchNums = searchNums
    }

}
