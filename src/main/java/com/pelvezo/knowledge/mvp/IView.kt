/*
 * Contract each screen implements for its presenter: initViews must be supplied, progress dialogs
 * default to no-ops, and showToast shows a plain Toast.
 */
package com.pelvezo.knowledge.mvp

import android.content.Context
import android.widget.Toast

interface IView {

    fun getMPresenter(): IPresenter<out IView>

    //显示加载框
    fun showProgressDialog() {}
    //隐藏加载框
    fun dismissProgressDialog() {}
    //显示toast
    fun showToast(text:String, context: Context,time: Int = Toast.LENGTH_SHORT) {
        val toast = Toast.makeText(context, text, time)
        toast.show()
    }

    fun initViews()
}
