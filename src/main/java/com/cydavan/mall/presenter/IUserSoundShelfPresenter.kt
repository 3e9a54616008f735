/*
 * Presenter contract for loading the user's sound bookshelf.
 */
package com.cydavan.mall.presenter

interface IUserSoundShelfPresenter {

    fun selectBookshelf(params: MutableMap<String, String>)
}
