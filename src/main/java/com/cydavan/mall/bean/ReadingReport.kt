/*
 * Serializable reading statistics: four maps from String keys to Float values, plus counts,
 * ranking, badges, likes and sign.
 */
package com.cydavan.mall.bean

import java.io.Serializable

class ReadingReport : Serializable {
    var pre: Map<String, Float>? = null
    var avg: Map<String, Float>? = null
    var month: Map<String, Float>? = null
    var calculation: Map<String, Float>? = null
    var readDay: Int = 0
    var readTime: Int = 0
    var readCount: Int = 0
    var ranking: Int = 0
    var badgeList: List<CusBadgeUser>? = null
    var likeCount: Int = 0
    var sign: Int = 0
}
