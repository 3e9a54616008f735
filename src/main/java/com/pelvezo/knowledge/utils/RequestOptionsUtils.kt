package com.pelvezo.knowledge.utils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide  圆形裁剪
 */
object RequestOptionsUtils {

    /*
    * 圆形 跳过内存缓存
    * */
    val requestOptions: RequestOptions
        get() = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                .skipMemoryCache(true)//忽略内存缓存
    @JvmName("circleCropOptions") fun getRequestOptions(): RequestOptions = requestOptions // for the callers of the getter form

    /*
    * 只跳过内存缓存
    * */
    fun diskCache(): RequestOptions {
        // Unlike requestOptions, this leaves Glide's default disk caching in place and applies no
        // circle crop.
        return RequestOptions().skipMemoryCache(true)
    }

}
