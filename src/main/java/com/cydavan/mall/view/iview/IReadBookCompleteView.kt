/*
 * Callbacks that deliver a share total, a nullable question list and a nullable series list.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.Question
import com.cydavan.mall.bean.Series

@JvmSuppressWildcards
interface IReadBookCompleteView {
    /**
     * The total is a non-null Int.
     */
    fun onShareTotalAddSuccess(total: Int)
    fun onGetQuestionSuccess(data: List<Question>?)
    fun onGetSupportSeriesSuccess(result: List<Series>?)
}
