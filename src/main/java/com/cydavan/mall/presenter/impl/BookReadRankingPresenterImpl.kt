/*
 * Loads the read-ranking list for PictureReadRankingFragment through the same model call that the
 * new-arrival presenter uses. The caller's params are the only thing this presenter sends that
 * could tell the two requests apart. The dialog opens before the request and closes in both
 * callbacks.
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
import com.cydavan.mall.presenter.IBookReadRankingPresenter
import com.cydavan.mall.view.PictureReadRankingFragment

class BookReadRankingPresenterImpl : IBookReadRankingPresenter {

    private val mBookModel: IBookModel = BookModelImpl()
    private val mView : PictureReadRankingFragment

    constructor(mView: PictureReadRankingFragment) {
        this.mView = mView
    }


    override fun selectReadRanking(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.selectNewArrivalOrReadRanking(params, object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // fromJson with a Type returns an untyped value, so the cast gives
                // DataBase<List<Series>>. The data field goes to the view unchecked.
                var series = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<Series>>>() {}.type) as DataBase<List<Series>>
                mView.onGetReadRankingSuccess(series.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // On a transport error the fragment gets null in place of a list.
                mView.onGetReadRankingSuccess(null)
            }
        })
    }

}
