/*
 * Fetches the comment list with a GET whose map becomes query parameters, and posts a new comment
 * as a JSON body that Gson builds from the map. Both calls return at once and report through the
 * callback.
 */
package com.cydavan.mall.model.impl

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.cydavan.mall.model.ICommentModel

class CommentModelImpl:ICommentModel {

    /**
     * 查询评论列表
     */
    override fun selectComment(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/getCommentList")
                .params(params)
                .execute(callback)
    }

    /**
     * 增加评论
     */
    override fun sendComment(params: Map<String, String>, callback: StringCallback) {
        OkGo.post<String>("https://api.bookmall.example/pbook/front/addComment").upJson(Gson().toJson(params)).execute(callback)
    }
}
