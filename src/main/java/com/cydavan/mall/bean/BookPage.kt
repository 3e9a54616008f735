/*
 * A book page image, saved as a row through LitePal and Serializable so it can be passed whole;
 * Gson reads the JSON key id into imageId.
 */
package com.cydavan.mall.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class BookPage : LitePalSupport(), Serializable {
    @SerializedName(value = "id")
    var imageId: Long = 0
    var bookId: Int = 0
    var imageUrl: String? = null
    var imagePath: String? = null
    var imageTag: String? = null
    var imageName: String? = null
    var updateTime: String? = null
    var imageWidth: Float = 0f
    var imageHeight: Float = 0f
    var isDownload: Int = 0

    /**
     * list holds the page's text items, but LitePal is told to ignore it, so it is not saved as a
     * column and toString leaves it out.
     */
    @Column(ignore = true)
    var list: List<ContentText>? = null

    override fun toString(): String {
        return "BookPage(imageId=$imageId, bookId=$bookId, imageUrl=$imageUrl, imagePath=$imagePath, imageTag=$imageTag, imageName=$imageName, updateTime=$updateTime, imageWidth=$imageWidth, imageHeight=$imageHeight, isDownload=$isDownload)"
    }


}
