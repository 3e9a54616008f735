/*
 * Presenter contract for sound series comments and share counting.
 */
package com.cydavan.mall.presenter

interface ISoundSeriesIntroPresenter {

    fun selectComment(params: MutableMap<String, String>)

    fun addSeriesShareTotal(params: MutableMap<String, String>)
}
