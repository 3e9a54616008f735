/*
 * Presenter contract for loading sound book classifies for search.
 */
package com.cydavan.mall.presenter

interface ISoundSearchPresenter {

    fun selectSoundBookClassify(params: MutableMap<String, String>)
}
