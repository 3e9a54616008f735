/*
 * Presenter for the picture-book search result screen. Each request method shows a loading dialog
 * on the view and sends the caller's parameter map through a model. Classification lookups go
 * through the system model, and series searches go through the book model. Gson decodes each
 * response body as a DataBase wrapper, and only its data field is forwarded to the view. On
 * failure the same view callback receives null, so null is how failure reaches the view.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.BookClassify
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.Series
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.ISystemModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.model.impl.SystemModelImpl
import com.cydavan.mall.presenter.IPictureBookSearchResultPresenter
import com.cydavan.mall.view.PictureSearchResultActivity

/**
 * 简介：图画书搜索结果界面业务实现类
 */
class PictureBookSearchResultPresenterImpl(private val mView: PictureSearchResultActivity): IPictureBookSearchResultPresenter {

    private val mBookModel: IBookModel = BookModelImpl()
    private val mSystemModel: ISystemModel = SystemModelImpl()

    override fun selectPictureBookClassify(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mSystemModel.selectBookClassify(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                // The anonymous TypeToken keeps the full generic type at runtime, so Gson builds
                // BookClassify items instead of plain maps.
                val dataBase = Gson().fromJson<DataBase<List<BookClassify>>>(response.body(), object : TypeToken<DataBase<List<BookClassify>>>(){}.type)
                mView.onGetBookTypeSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // Failure reuses the success callback with null, giving the view one entry point
                // for both outcomes.
                mView.onGetBookTypeSuccess(null)
            }
        })
    }

    override fun searchPictureSeries(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.searchSeries(params, object : StringCallback(){

            override fun onSuccess(response: Response<String>) {
                // The dialog closes before parsing, so it is already gone even if decoding the
                // body then throws.
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<List<Series>>>(response.body(), object : TypeToken<DataBase<List<Series>>>(){}.type)
                mView.onGetPictureSeriesSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetPictureSeriesSuccess(null)
            }
        })
    }
}
