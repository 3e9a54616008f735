package com.cydavan.mall.model

import com.lzy.okgo.callback.StringCallback

/**
 * In selectComment, type 1 means id names a book and 2 a series.
 */
interface ICommentModel {
    /**
     * 增加评论
     * @param dataMap userId : 用户id  bookId:绘本id沿途
     */
    fun sendComment(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 查询评论列表
     * @param dataMap id:绘本id type:类型 1绘本2系列
     */
    fun selectComment(dataMap: Map<String, String>, stringCallback: StringCallback)
}
