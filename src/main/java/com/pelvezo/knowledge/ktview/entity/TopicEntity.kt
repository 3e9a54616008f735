/*
 * Holds a topic record with its list of child records; both classes implement Serializable, so
 * every field they hold must be serializable too.
 */
package com.pelvezo.knowledge.ktview.entity

import java.io.Serializable

data class TopicEntity(
    var id: String,
    var name: String,
    var optId:String,
    var createTime:String,
    var updateTime:String,
    var status:String,
    var isHot:String,
    var orders:String,
    var useNum:String,
    var parentId:String,
    var isHead:Int,
    var select:Boolean,
    var child: List<Child>
) : Serializable {
    /**
     * Child has no child list of its own, so nesting stops one level below the topic; it adds
     * isInterest and has none of the parent's order or parent fields.
     */
    data class Child(
        var id: String,
        var name: String,
        var optId:String,
        var createTime:String,
        var updateTime:String,
        var status:String,
        var isHot:String,
        var isInterest:Boolean,
        var select:Boolean
    ) : Serializable {}


}
