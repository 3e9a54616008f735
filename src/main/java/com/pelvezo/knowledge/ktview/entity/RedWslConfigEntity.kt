/*
 * Holds one configuration row. Only nums and toNums are Int, and each defaults to 0 when omitted.
 */
package com.pelvezo.knowledge.ktview.entity

class RedWslConfigEntity(
    var id: String,
    var configType: String,
    var nums: Int = 0,
    var toNums: Int = 0,
    var explains: String,  //说明
    var status: String,
    var createTime: String,
    var updateTime: String,
    var optId: String,

)
