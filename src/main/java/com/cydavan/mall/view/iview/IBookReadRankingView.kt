/*
 * Single callback that gives the implementing view a nullable list of series.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.Series

@JvmSuppressWildcards
interface IBookReadRankingView {
    fun onGetReadRankingSuccess(data: List<Series>?)
}
