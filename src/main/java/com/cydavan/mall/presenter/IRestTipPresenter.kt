/*
 * Presenter contract exposing only a parameterless verification query.
 */
package com.cydavan.mall.presenter

interface IRestTipPresenter {

    fun selectVerify()
}
