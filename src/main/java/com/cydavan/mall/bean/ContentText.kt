/*
 * One positioned text element on a page, with its font styling and an attached audio clip, saved
 * through LitePal and Serializable. All numeric fields default to 0 and all strings to null.
 */
package com.cydavan.mall.bean

import java.io.Serializable

import org.litepal.crud.LitePalSupport

class ContentText : LitePalSupport(), Serializable {


    var imageId: Long = 0
    var bookId: Long = 0
    var audioId: Long = 0
    var textTag: String? = null
    var textContent: String? = null
    /**
     * left and top place the text and fontRotate turns it, all as floats; width and height give
     * its size.
     */
    var left: Float = 0f
    var top: Float = 0f
    var fontRotate: Float = 0f
    var fontFamily: String? = null
    var fontSize: Float = 0f
    var fontColor: String? = null
    var largeType: Int = 0
    var largeColor: String? = null
    var largeNum: Float = 0f
    var width: Float = 0f
    var height: Float = 0f
    /**
     * The audio fields describe a clip linked to this text by URL, name, tag, time and path.
     */
    var audioUrl: String? = null
    var audioName: String? = null
    var audioTag: String? = null
    var audioTime: String? = null
    var audioPath: String? = null
    var updateTime: String? = null

    override fun toString(): String {
        return "ContentText(imageId=$imageId, bookId=$bookId, audioId=$audioId, textTag=$textTag, textContent=$textContent, left=$left, top=$top, fontRotate=$fontRotate, fontFamily=$fontFamily, fontSize=$fontSize, fontColor=$fontColor, largeType=$largeType, largeColor=$largeColor, largeNum=$largeNum, width=$width, height=$height, audioUrl=$audioUrl, audioName=$audioName, audioTag=$audioTag, audioTime=$audioTime, audioPath=$audioPath, updateTime=$updateTime)"
    }


}
