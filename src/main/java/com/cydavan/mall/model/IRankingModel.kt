/*
 * Request that counts a share of a ranking, keyed by bookId.
 */
package com.cydavan.mall.model

import com.lzy.okgo.callback.StringCallback

interface IRankingModel {
    /**
     * 添加排行榜分享数量
     * @param dataMap bookId:绘本id
     */
    fun addRankingShareTotal(dataMap: Map<String, String>, stringCallback: StringCallback)
}
