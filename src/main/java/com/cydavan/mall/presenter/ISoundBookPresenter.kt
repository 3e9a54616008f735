/*
 * Presenter contract for the sound book home screen. It covers banners by city code, banner
 * clicks, classifies, menus, the bookshelf, claimable VIP classes and recommendations.
 */
package com.cydavan.mall.presenter

import com.cydavan.mall.bean.SerBanner

interface ISoundBookPresenter {

    fun selectBanner(cityCode: String)

    /**
     * The banner may be null.
     */
    fun bannerClick(params: MutableMap<String, String>, banner: SerBanner?)

    fun selectBookBanner(params: MutableMap<String, String>)

    fun selectBookClassify(params: MutableMap<String, String>)

    fun selectMenu(params: MutableMap<String, String>)

    fun selectBookshelf(params: MutableMap<String, String>)

    fun selectCanGetVipClass(params: MutableMap<String, String>)

    fun selectRecommend(params: MutableMap<String, String>)

}
