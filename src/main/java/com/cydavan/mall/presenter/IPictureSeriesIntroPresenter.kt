/*
 * Presenter contract for series comments and share counting.
 */
package com.cydavan.mall.presenter

interface IPictureSeriesIntroPresenter {

    fun selectComment(params: MutableMap<String, String>)

    fun addSeriesShareTotal(params: MutableMap<String, String>)
}
