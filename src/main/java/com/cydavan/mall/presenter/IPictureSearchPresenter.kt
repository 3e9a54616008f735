/*
 * Presenter contract for loading picture book classifies for search.
 */
package com.cydavan.mall.presenter

interface IPictureSearchPresenter {

    fun selectPictureBookClassify(params: MutableMap<String, String>)
}
