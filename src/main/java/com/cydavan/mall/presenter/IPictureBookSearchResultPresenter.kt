/*
 * Presenter contract for classifies and series search results.
 */
package com.cydavan.mall.presenter

interface IPictureBookSearchResultPresenter {

    fun selectPictureBookClassify(params: MutableMap<String, String>)

    fun searchPictureSeries(params: MutableMap<String, String>)
}
