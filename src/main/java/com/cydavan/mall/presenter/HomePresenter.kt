/*
 * Loads home page data for a view. Each call builds a new HomeModel and hands back the resulting
 * PageInfo through the view callback.
 */
package com.cydavan.mall.presenter

import com.solleza.common.interfaces.OnModelCallback
import com.cydavan.mall.base.BasePresenter
import com.cydavan.mall.base.IBaseView
import com.cydavan.mall.entity.PageInfo
import com.cydavan.mall.model.HomeModel

class HomePresenter(iView: IView) : BasePresenter<HomePresenter.IView>(iView) {

    interface IView : IBaseView {
        fun getPageInfoSuccess(pageInfo: PageInfo)
    }

    /**
     * The view comes from BasePresenter and receives the PageInfo only after the model calls
     * doSuccess.
     */
    fun getPageInfo() {
        val model = HomeModel()
        model.getPageInfo(object : OnModelCallback<PageInfo> {
            override fun doSuccess(pageInfo: PageInfo) {
                iView.getPageInfoSuccess(pageInfo)
            }

            override fun doFailed(message: String) {
            }
        })
    }
}
