/*
 * Presenter contract for loading the newly added books list.
 */
package com.cydavan.mall.presenter

interface IBookNewArrivalPresenter {

    fun selectNewArrival(params: MutableMap<String, String>)
}
