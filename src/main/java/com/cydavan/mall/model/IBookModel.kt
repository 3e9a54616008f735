package com.cydavan.mall.model

import com.lzy.okgo.callback.StringCallback

/**
 * Picture-book queries and actions, with parameters passed as string maps keyed as each doc lists.
 * deleteHistory and deleteCollection take Map<String, Any> so non-string values such as a
 * collection of ids can be passed. updateCrl takes a ready JSON body instead of a map. In
 * selectNewArrivalOrReadRanking, type 1, 2 and 3 pick the three rankings; in addCollection, type 1
 * is a book and 2 a series, and bookId or seriesId may be left out.
 */
interface IBookModel {
    /**
     * 查询绘本列表
     * @param dataMap bookTypeId:绘本分类id classifyTitle:关键字 userId:用户id pageNum:页码 pageSize:每页数量
     */
    fun selectBookClassify(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询推荐
     * @param dataMap ageTypeLabel : 用户年龄类型   userId: 用户id
     */
    fun selectRecommend(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 增加绘本尝试阅读次数
     * @param dataMap bookId : 绘本id
     */
    fun addTryReadCount(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 学币课程列表
     */
    fun selectEliteTrainBook(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询绘本分享数量
     * @param dataMap bookId:绘本id
     */
    fun addBookShareTotal(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询绘本书架
     * @param stringCallback callback
     */
    fun selectBookshelf(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询绘本详情
     */
    fun selectBookDetail(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询绘本系列
     * @param dataMap seriesId : 系列id userId:用户id
     */
    fun selectSeriesBookList(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * @param dataMap seriesId : 系列id userId:用户id
     */
    fun selectSeriesDetail(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询是否订阅有声
     * @param dataMap userId : 用户电话号码  bookId:绘本id
     */
    fun selectAllSubscribeSound(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 更新id&爱心余额
     * @param stringCallback
     */
    fun updateCrl(json: String, stringCallback: StringCallback)

    /**
     * 查询攒绘本积分活动列表
     * @param dataMap ageTypeLabel : 用户年龄类型   userId: 用户id type：1热度榜 2完成榜 3学币榜
     */
    fun selectNewArrivalOrReadRanking(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 添加系列分享数量
     * @param dataMap seriesId:系列id
     */
    fun addSeriesShareTotal(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询绘本问题（回答问题赠送阅读）
     * @param dataMap bookId:绘本id
     */
    fun selectBookQuestion(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 添加收藏
     * @param dataMap userId:用户id  type:1绘本2系列  bookId:绘本id可不传  seriesId:系列id可不传
     */
    fun addCollection(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 删除历史
     * @param dataMap historyIdList:历史id集合
     */
    fun deleteHistory(dataMap: Map<String, Any>, stringCallback: StringCallback)

    /**
     * 删除收藏
     * @param dataMap ids:
     */
    fun deleteCollection(dataMap: Map<String, Any>, stringCallback: StringCallback)

    /**
     * 查询绘本馆支持查询的绘本
     */
    fun selectSupportPictureBook(dataMap: Map<String, String>, stringCallback: StringCallback)

    // 搜索系统
    // 搜索绘本
    fun searchSeries(dataMap: Map<String, String>, stringCallback: StringCallback)
}
