/*
 * Callbacks with the same shape as the picture-book search result view, taking nullable series and
 * classification lists.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.BookClassify
import com.cydavan.mall.bean.Series

@JvmSuppressWildcards
interface ISoundBookSearchResultView {
    fun onGetPictureSeriesSuccess(data: List<Series>?)
    fun onGetBookTypeSuccess(data: List<BookClassify>?)
}
