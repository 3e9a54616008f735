/*
 * Presenter contract for the sound book player: book and series detail, subscriptions, downloads,
 * shares and collections.
 */
package com.cydavan.mall.presenter

interface ISoundBookPlayPresenter {


    /**
     * The isTryRead flag travels with the params.
     */
    fun selectBookDetail(params: MutableMap<String, String>, isTryRead: Boolean)

    fun selectSeriesDetail(params: MutableMap<String, String>)

    fun selectAllSubscribe(params: MutableMap<String, String>)

    fun selectDownloadBookList()

    fun addBookShareTotal(params: MutableMap<String, String>)

    fun addCollection(params: MutableMap<String, String>)

    /**
     * Takes a read-only map of any values, unlike addCollection's mutable string map.
     */
    fun deleteCollection(params: Map<String, Any>)

}
