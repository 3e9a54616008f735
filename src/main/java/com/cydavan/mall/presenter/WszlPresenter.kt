/*
 * Handles a user info edit from a phone number by sending it to LoginModel.getSMSCode and
 * reporting the outcome to the view.
 */
package com.cydavan.mall.presenter

import com.solleza.common.interfaces.OnModelCallbackAny
import com.cydavan.mall.base.BasePresenter
import com.cydavan.mall.base.IBaseView
import com.cydavan.mall.model.LoginModel

class WszlPresenter(iView: IView) : BasePresenter<WszlPresenter.IView>(iView) {

    interface IView : IBaseView {
        fun editSuccess()
    }

    /**
     * The success path reaches the view's editSuccess, while any failure message goes to doFailed
     * from IBaseView.
     */
    fun userInfoEdit(phone: String) {
        val model = LoginModel()
        model.getSMSCode(phone, object : OnModelCallbackAny {
            override fun doSuccess() {
                iView.editSuccess()
            }

            override fun doFailed(message: String) {
                iView.doFailed(message)
            }
        })
    }
}
