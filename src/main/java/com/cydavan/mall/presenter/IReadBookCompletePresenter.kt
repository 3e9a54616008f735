/*
 * Presenter contract for the finished-book screen: questions, supported books and share counts.
 */
package com.cydavan.mall.presenter

interface IReadBookCompletePresenter {

    fun selectBookQuestion(params: MutableMap<String, String>)

    fun selectSupportBook(params: MutableMap<String, String>)

    fun addBookShareTotal(params: MutableMap<String, String>)
}
