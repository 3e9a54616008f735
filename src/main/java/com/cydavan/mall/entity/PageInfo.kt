/*
 * Serializable page with a name, a timestamp, three goods-ready flags and a list of Page modules
 * that starts empty.
 */
package com.cydavan.mall.entity

import java.io.Serializable
import java.util.ArrayList

class PageInfo : Serializable {
    var name = ""

    var readyActivityGoods = false
    var readyDynamicGoods = false
    var readyTabGoods = false

    var nowTime = 0L

    var pageList: ArrayList<Page> = arrayListOf()
}
