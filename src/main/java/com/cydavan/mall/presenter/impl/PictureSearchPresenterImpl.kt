/*
 * Presenter for the picture-book search screen with a single request: it shows a loading dialog
 * and asks the system model for book classifications using the caller's parameters. It closes the
 * dialog on either outcome, then passes the decoded list to the view, or null when the request
 * fails.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.BookClassify
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.model.ISystemModel
import com.cydavan.mall.model.impl.SystemModelImpl
import com.cydavan.mall.presenter.IPictureSearchPresenter
import com.cydavan.mall.view.PictureSearchActivity

/**
 * 简介：图画书搜索界面实现类
 */
class PictureSearchPresenterImpl(private val mView: PictureSearchActivity): IPictureSearchPresenter {

    private val mSystemModel: ISystemModel = SystemModelImpl()

    override fun selectPictureBookClassify(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mSystemModel.selectBookClassify(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // Gson reads the body as a DataBase wrapper whose data is a List<BookClassify>,
                // and only that data reaches the view.
                val dataBase = Gson().fromJson<DataBase<List<BookClassify>>>(response.body(), object : TypeToken<DataBase<List<BookClassify>>>(){}.type)
                mView.onGetBookTypeSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetBookTypeSuccess(null)
            }
        })
    }

}
