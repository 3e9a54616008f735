/*
 * Presenter contract for sending one series comment.
 */
package com.cydavan.mall.presenter

interface ISeriesCommentPresenter {

    fun sendComment(params: MutableMap<String, String>)
}
