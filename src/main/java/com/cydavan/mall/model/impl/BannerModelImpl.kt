/*
 * Sends the app's banner ad requests through OkGo: a list lookup by city code, a lookup by query
 * parameters, and a click-count post whose map goes out as a JSON body. Each call returns at once,
 * and the server's reply reaches the supplied callback.
 */
package com.cydavan.mall.model.impl

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.cydavan.mall.model.IBannerModel

class BannerModelImpl:IBannerModel {

    /**
     * 根据城市编码查询广告列表
     */
    override fun selectBanner(cityCode: String, callback: StringCallback) {
        OkGo.get<String>(String.format("https://api.bookmall.example/app/api/ads/books/list/%1s",cityCode)).execute(callback)
    }

    /**
     * 根据书籍id查询广告图片列表
     */
    override fun selectBookBanner(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/advertList")
                .params(params)
                .execute(callback)
    }

    /**
     * 增加广告点击次数 post
     */
    override fun bannerClick(params: Map<String, String>, callback: StringCallback) {
        OkGo.post<String>("https://api.bookmall.example/app/api/ads/books/click").upJson(Gson().toJson(params)).execute(callback)
    }

}
