/*
 * Maps level strings and ranking positions to mipmap resource ids by indexing two fixed arrays. A
 * blank level or a position below one falls back to the first entry of its array.
 */
package com.pelvezo.knowledge.utils.interfaceutils

import com.pelvezo.knowledge.utils.StringUtils
import com.cydavan.mall.R

object LevelUtils {
    var imageLevelList = arrayOf(
        R.mipmap.icon_levelf0, R.mipmap.icon_levels1, R.mipmap.icon_levels2,
        R.mipmap.icon_levels3, R.mipmap.icon_levels4, R.mipmap.icon_levels5,
        R.mipmap.icon_levelsilver1, R.mipmap.icon_levelsilver2, R.mipmap.icon_levelsilver3,
        R.mipmap.icon_levelsilver4, R.mipmap.icon_levelsilver5, R.mipmap.icon_levelg1,
        R.mipmap.icon_levelg2, R.mipmap.icon_levelg3, R.mipmap.icon_levelg4,
        R.mipmap.icon_levelg5
    )
    var imageOrderlList = arrayOf(
        R.mipmap.icon_hotlist1, R.mipmap.icon_hotlist2,
        R.mipmap.icon_hotlist3, R.mipmap.icon_hotlist4, R.mipmap.icon_hotlist5
    )

    fun getPic(level: String): Int {
        if (StringUtils.isNUll(level)) {
            return imageLevelList[0]
        } else {
            // The string is parsed as a Double and then truncated, so "3.7" gives index 3. The
            // result must lie within 0..15.
            var levelNum = level.toDouble().toInt()
            return imageLevelList[levelNum]
        }

    }

    fun getOrderPic(order: Int): Int {
        // Positions are 1-based: order 1 maps to index 0. Zero or negative orders also use index
        // 0, and order must be at most 5.
        var orderIndex = order - 1
        if (orderIndex >= 0) {
            return imageOrderlList[orderIndex]
        }
        return imageOrderlList[0]
    }
}
