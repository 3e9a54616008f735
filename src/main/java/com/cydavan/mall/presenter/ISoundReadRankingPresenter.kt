/*
 * Presenter contract for loading the sound read ranking list.
 */
package com.cydavan.mall.presenter

interface ISoundReadRankingPresenter {

    fun selectReadRanking(params: MutableMap<String, String>)
}
