/*
 * Loads the category list and the series search results for the activity, through a system model
 * and a book model. Each call shows a dialog and parses the JSON body with Gson into a DataBase
 * wrapper. It then forwards the wrapper's data to the activity, or null on error. The two requests
 * do not depend on each other, and their answers may arrive in either order.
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
import com.cydavan.mall.presenter.ISoundBookSearchResultPresenter
import com.cydavan.mall.view.SoundSearchResultActivity

class SoundBookSearchResultPresenterImpl(private val mView: SoundSearchResultActivity) : ISoundBookSearchResultPresenter {
    private val mBookModel: IBookModel = BookModelImpl()
    private val mSystemModel: ISystemModel = SystemModelImpl()

    override fun selectPictureBookClassify(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mSystemModel.selectBookClassify(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The TypeToken keeps the List<BookClassify> element type at runtime, so Gson
                // builds typed BookClassify objects rather than maps.
                val data: DataBase<List<BookClassify>> = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<BookClassify>>>() {}.type)
                mView.onGetBookTypeSuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // A null list tells the activity that the categories could not be loaded.
                mView.onGetBookTypeSuccess(null)
            }
        })
    }

    override fun searchPictureSeries(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.searchSeries(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The dialog is closed first, here and in onError, so it does not stay up after
                // the search returns, whatever the outcome.
                mView.dismiss()
                val data: DataBase<List<Series>> = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<Series>>>() {}.type)
                mView.onGetPictureSeriesSuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetPictureSeriesSuccess(null)
            }
        })
    }
}
