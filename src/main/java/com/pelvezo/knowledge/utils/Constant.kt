package com.pelvezo.knowledge.utils

import android.os.Environment

/**
 * Item Describe:常量类
 */
object Constant {
    var UPLOAD_VERSION = false
    /**
     * Shared mutable state; the default tab index is 2.
     */
    var tabIndex = 2
    var DEBUG = true  //是否是调试模式

    const val BASE_PATH = "gan/"
    /**
     * These paths are computed once, when Constant is first accessed.
     */
    val SD_CARD: String = Environment.getExternalStorageDirectory().absolutePath + "/" + BASE_PATH//内存卡位置
    val DOWNLOAD_APK: String = SD_CARD + "download/apk/"//APK下载缓存目录
    const val BASE_IMAGE_CACHE = "gan/cache/images/"//文件缓存目录
    val CACHE_DIR: String = Environment.getExternalStorageDirectory().absolutePath + "/mio"//缓存目录
    /**
     * Each ends in "/" so a file name can be appended directly.
     */
    val VIDEO_CACHE: String = "$CACHE_DIR/cache/video/"//视频缓存目录
    val IMAGE_CACHE: String = "$CACHE_DIR/cache/image/"//普通图片缓存目录
    val DOWNLOAD_FILE: String = "$CACHE_DIR/download/"//普通下载文件放置目录

    const val TOAST = true //是否开启Toast
}
