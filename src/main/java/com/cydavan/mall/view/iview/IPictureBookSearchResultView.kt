/*
 * Callbacks that pass a nullable list of series and a nullable list of book classifications to the
 * implementing view.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.BookClassify
import com.cydavan.mall.bean.Series

@JvmSuppressWildcards
interface IPictureBookSearchResultView {
    fun onGetPictureSeriesSuccess(data: List<Series>?)
    fun onGetBookTypeSuccess(data: List<BookClassify>?)
}
