/*
 * Presenter contract for loading the user's picture bookshelf.
 */
package com.cydavan.mall.presenter

interface IUserPictureShelfPresenter {

    fun selectBookshelf(params: MutableMap<String, String>)
}
