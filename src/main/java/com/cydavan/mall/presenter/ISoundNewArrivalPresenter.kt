/*
 * Presenter contract for loading the newly added sound books list.
 */
package com.cydavan.mall.presenter

interface ISoundNewArrivalPresenter {

    fun selectNewArrival(params: MutableMap<String, String>)
}
