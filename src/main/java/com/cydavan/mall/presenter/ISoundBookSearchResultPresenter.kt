/*
 * Presenter contract for classifies and series search results on the sound side.
 */
package com.cydavan.mall.presenter

interface ISoundBookSearchResultPresenter {

    fun selectPictureBookClassify(params: MutableMap<String, String>)

    fun searchPictureSeries(params: MutableMap<String, String>)
}
