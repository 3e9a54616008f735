/*
 * Presenter contract for the full picture shelf. Its delete calls carry the list position of the
 * removed item.
 */
package com.cydavan.mall.presenter

interface IUserShelfPictureMorePresenter {

    fun selectBookshelf(params: MutableMap<String, String>)

    fun deleteHistory(params: Map<String, Any>, position: Int)

    fun deleteCollection(params: Map<String, Any>, position: Int)
}
