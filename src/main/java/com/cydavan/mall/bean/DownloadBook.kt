/*
 * A book record kept locally through LitePal, holding its metadata, Int flags such as isDownload,
 * isStore and isBuy, and readIndex and lastReadTime for reading.
 */
package com.cydavan.mall.bean

import java.io.Serializable
import java.util.Date

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class DownloadBook : LitePalSupport(), Serializable {

    override fun toString(): String {
        return "DownloadBook(bookId=$bookId, seriesId=$seriesId, bookName=$bookName, imageUrl=$imageUrl, audioPath=$audioPath, updateTime=$updateTime, createDate=$createDate, isDownload=$isDownload, downloadTime=$downloadTime, isStore=$isStore, bookType=$bookType, screenType=$screenType, readIndex=$readIndex, tryRead=$tryRead, lastReadTime=$lastReadTime, isBuy=$isBuy)"
    }

    var bookId: Int = 0
    var seriesId: Int = 0
    var bookName : String? = null
    var imageUrl : String? = null
    var audioPath: String? = null
    var updateTime : String? = null
    var createDate : String? = null
    var isDownload: Int = 0
    /**
     * downloadTime is a nullable Long, so a row can lack one, while createDate and updateTime are
     * kept as strings.
     */
    var downloadTime: Long? = null
    var isStore: Int = 0
    var bookType: Int = 0
    var screenType: Int = 0
    var readIndex: Int = 0
    var tryRead: Int = 0
    var lastReadTime : Date? = null
    var isBuy: Int = 0

    /**
     * LitePal ignores bookPages, so the pages are not saved as part of this row, and toString
     * leaves them out.
     */
    @Column(ignore = true)
    var bookPages: List<BookPage>? = null



}
