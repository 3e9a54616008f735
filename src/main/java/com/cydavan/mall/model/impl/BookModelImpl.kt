/*
 * Wraps the book, series, bookshelf, sharing and audio endpoints as one-line OkGo requests that
 * hand the raw response string to the caller's callback. Lookups and the share and read counters
 * use GET, with the map sent as query parameters. Removals, saving to the shelf and the answer
 * upload use POST with a JSON body. No state is kept between calls, so they may be made in any
 * order, and each returns before its reply arrives.
 */
package com.cydavan.mall.model.impl

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.cydavan.mall.model.IBookModel

class BookModelImpl:IBookModel{

    /**
     * 查询书籍题目
     */
    override fun selectBookQuestion(params: Map<String, String>, callback: StringCallback) {
        // The map's entries become query string parameters exactly as given, so the caller must
        // supply every field the endpoint expects.
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getQuestion")
                .params(params)
                .execute(callback)
    }

    /**
     * 查询书籍分类
     */
    override fun selectBookClassify(params: Map<String, String>, generalCallback: StringCallback) {
        // The callback parameter has a different name here, but it is used the same way: OkGo
        // calls it with the response once the request ends.
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getSeriesType")
                .params(params)
                .execute(generalCallback)
    }

    /**
     * 查询新书上架或阅读排行
     */
    override fun selectNewArrivalOrReadRanking(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getSeriesList")
                .params(params)
                .execute(callback)
    }

    /**
     * 根据系列ID查询系列列表
     */
    override fun selectSeriesBookList(params: Map<String, String>, generalCallback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getBookList")
                .params(params)
                .execute(generalCallback)
    }

    /**
     * 根据系列ID查询系列详情
     */
    override fun selectSeriesDetail(params: Map<String, String>, generalCallback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getSeriesDetail")
                .params(params)
                .execute(generalCallback)
    }

    /**
     * 根据书籍id查询书籍详情
     */
    override fun selectBookDetail(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getBookDetail")
                .params(params)
                .execute(callback)
    }

    /**
     * 根据用户id查询书架
     */
    override fun selectBookshelf(params: Map<String, String>, callback: StringCallback) {
        // The shelf comes back only through the callback, and nothing is cached, so each call
        // fetches it again.
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getBookshelf")
                .params(params)
                .execute(callback)
    }

    /**
     * 删除书架
     */
    override fun deleteCollection(params: Map<String, Any>, callback: StringCallback) {
        // Values are typed Any so Gson can write numbers, lists or nested maps as their own JSON
        // types rather than strings. A new Gson is built on each call.
        OkGo.post<String>("https://api.bookmall.example/pbook/front/delBookshelf").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * 删除读书历史
     */
    override fun deleteHistory(params: Map<String, Any>, callback: StringCallback) {
        OkGo.post<String>("https://api.bookmall.example//pbook/front/delBookshelfHistory").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * 增加收藏
     */
    override fun addCollection(params: Map<String, String>, callback: StringCallback) {
        // Unlike the two removals, this map holds only strings, so every value is posted as a JSON
        // string; for example, an id of 12 goes out as "12".
        OkGo.post<String>("https://api.bookmall.example/pbook/front/saveBookshelf").upJson(Gson().toJson(params)).execute(callback)
    }

    /**
     * 根据关键字搜索系列
     */
    override fun searchSeries(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getSeriesListByKey")
                .params(params)
                .execute(callback)
    }

    /**
     * 小学绘本列表
     */
    override fun selectSupportPictureBook(params: Map<String, String>, callback: StringCallback) {
        // This method sends to the same endpoint as selectRecommend, so what comes back depends
        // only on the parameters each caller passes.
        OkGo.get<String>("https://api.bookmall.example/pbook/ext/getRecommend")
                .params(params)
                .execute(callback)
    }

    /**
     * 精英训练营推荐图书
     */
    override fun selectEliteTrainBook(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/ext/seriesList")
                .params(params)
                .execute(callback)
    }

    /**
     * 根据系列id增加系列分享次数
     */
    override fun addSeriesShareTotal(params: Map<String, String>, callback: StringCallback) {
        // This counter increment is made with GET, so its parameters travel in the query string
        // and no body is sent.
        OkGo.get<String>("https://api.bookmall.example/pbook/front/addSeriesShare")
                .params(params)
                .execute(callback)
    }

    /**
     * 根据书籍id增加书籍分享次数
     */
    override fun addBookShareTotal(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/addBookShare")
                .params(params)
                .execute(callback)
    }

    /**
     * 根据用户id查询用户购买得讲书列表
     */
    override fun selectAllSubscribeSound(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getPayAudioList")
                .params(params)
                .execute(callback)
    }

    /**
     * 讲书增加试读次数
     */
    override fun addTryReadCount(params: Map<String, String>, callback: StringCallback) {
        // Like the share counters, this increment is sent as a GET with query parameters.
        OkGo.get<String>("https://api.bookmall.example/pbook/front/addReadCount")
                .params(params)
                .execute(callback)
    }

    /**
     * 根据讲书id查询推荐书籍
     */
    override fun selectRecommend(params: Map<String, String>, callback: StringCallback) {
        // This method shares its endpoint with selectSupportPictureBook.
        OkGo.get<String>("https://api.bookmall.example/pbook/ext/getRecommend")
                .params(params)
                .execute(callback)
    }

    /**
     * 修改crl数据
     */
    override fun updateCrl(json: String,callback: StringCallback) {
        // json is posted unchanged as the body, so it must already be a JSON string. It is not
        // run through Gson.
        OkGo.post<String>("https://api.bookmall.example/pbook/crl/answer").upJson(json).execute(callback)
    }

}
