/*
 * Loads the new-arrival list for PictureNewArrivalFragment. It shows a loading dialog, sends the
 * request through BookModelImpl, and then closes the dialog in either callback. The parsed list,
 * or null on error, goes to onGetNewArrivalSuccess.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.Series
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.presenter.IBookNewArrivalPresenter
import com.cydavan.mall.view.PictureNewArrivalFragment

class BookNewArrivalPresenterImpl : IBookNewArrivalPresenter {

    private val mBookModel: IBookModel = BookModelImpl()
    private val mView: PictureNewArrivalFragment

    constructor(mView: PictureNewArrivalFragment) {
        this.mView = mView
    }

    override fun selectNewArrival(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.selectNewArrivalOrReadRanking(params, object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The TypeToken keeps List<Series> for Gson. The cast only fixes the static type,
                // because fromJson with a Type returns an untyped value.
                var series = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<Series>>>() {}.type) as DataBase<List<Series>>
                mView.onGetNewArrivalSuccess(series.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // Null is the failure signal the fragment must check for.
                mView.onGetNewArrivalSuccess(null)
            }
        })
    }
}
