/*
 * Presenter contract for loading the book read ranking list.
 */
package com.cydavan.mall.presenter

interface IBookReadRankingPresenter {

    fun selectReadRanking(params: MutableMap<String, String>)
}
