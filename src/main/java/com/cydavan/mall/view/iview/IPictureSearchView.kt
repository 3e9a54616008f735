/*
 * Single callback that passes a nullable list of book classifications to the view.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.BookClassify

@JvmSuppressWildcards
interface IPictureSearchView {
    fun onGetBookTypeSuccess(data: List<BookClassify>?)
}
