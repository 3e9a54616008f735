package com.cydavan.mall.model

import com.lzy.okgo.callback.StringCallback

/**
 * Each call reports through the given StringCallback; map keys follow the names listed in each
 * method's doc.
 */
interface IBannerModel {

    /**
     * 查询绘本馆 banner列表
     * @param cityCode 所在地区
     * @param stringCallback callback
     */
    fun selectBanner(cityCode: String, stringCallback: StringCallback)

    /**
     * banner的点击统计
     * @param dataMap bannerId
     * @param stringCallback callback
     */
    fun bannerClick(dataMap: Map<String, String>, stringCallback: StringCallback)

    /**
     * 获取绘本列表Banner
     * @param dataMap ageTypeLabel: 用户年龄类型   userId:用户id
     */
    fun selectBookBanner(dataMap: Map<String, String>, stringCallback: StringCallback)
}
