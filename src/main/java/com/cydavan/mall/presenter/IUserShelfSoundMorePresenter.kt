/*
 * Presenter contract for the full sound shelf. Its delete calls carry the list position of the
 * removed item.
 */
package com.cydavan.mall.presenter

interface IUserShelfSoundMorePresenter {

    fun selectBookshelf(params: MutableMap<String, String>)

    fun deleteHistory(params: Map<String, Any>, position: Int)

    fun deleteCollection(params: Map<String, Any>, position: Int)
}
