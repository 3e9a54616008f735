/*
 * Callbacks that feed the sound-book view its home data and match IPictureBookView method for
 * method. Every argument except the Int list may be null, so an implementer must check each one
 * before using it.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.Banner
import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.bean.BookClassifySeries
import com.cydavan.mall.bean.MenuClassify
import com.cydavan.mall.bean.SerBanner
import com.cydavan.mall.bean.Series
import com.cydavan.mall.bean.UserShelf

@JvmSuppressWildcards
interface ISoundBookView {
    fun onGetBannerSuccess(data: List<Banner>?)
    fun onGetBookshelfSuccess(shelf: UserShelf?)
    fun onGetBookBannerSuccess(data: List<BookBanner>?)
    fun onGetBookClassifySuccess(data: List<BookClassifySeries>?)
    fun onGetMenuClassifySuccess(list: List<MenuClassify>?)
    fun onGetRecommendSuccess(data: List<Series>?)
    /**
     * This is the only non-null parameter; with the suppressed wildcards, Java sees it as
     * List<Integer>.
     */
    fun onGetCanGetVipClassSuccess(data: List<Int>)
    fun onBannerClickSuccess(banner: SerBanner?)
}
