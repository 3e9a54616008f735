/*
 * Single callback that hands the implementing view a list of series, which may be null.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.Series

@JvmSuppressWildcards
interface IBookNewArrivalView {
    fun onGetNewArrivalSuccess(data: List<Series>?)
}
