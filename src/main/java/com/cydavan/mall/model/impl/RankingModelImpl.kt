/*
 * Raises a ranking list's share count with a single GET whose map becomes query parameters, and
 * passes the reply to the callback unchanged.
 */
package com.cydavan.mall.model.impl

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.cydavan.mall.model.IRankingModel

class RankingModelImpl:IRankingModel {

    /**
     * 增加排行榜分享次数
     */
    override fun addRankingShareTotal(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://api.bookmall.example/pbook/front/addListShareClick")
                .params(params)
                .execute(callback)
    }

}
