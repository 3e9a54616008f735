/*
 * Callbacks for a comment list in which both the list and its elements may be null, plus a share
 * total.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.Comment

@JvmSuppressWildcards
interface ISeriesIntroView {
    fun onGetCommentSuccess(list: List<Comment?>?)
    fun onShareTotalAddSuccess(total: Int)
}
