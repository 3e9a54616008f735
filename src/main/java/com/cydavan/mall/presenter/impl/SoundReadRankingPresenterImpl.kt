/*
 * Requests the read-ranking series list for its fragment. It shows a dialog while waiting, then
 * passes the parsed list to the fragment, or null on error.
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
import com.cydavan.mall.presenter.ISoundReadRankingPresenter
import com.cydavan.mall.view.SoundReadRankingFragment

class SoundReadRankingPresenterImpl(private val mView: SoundReadRankingFragment) : ISoundReadRankingPresenter {
    private val mBookModel: IBookModel = BookModelImpl()

    override fun selectReadRanking(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        // The same model call serves SoundNewArrivalPresenterImpl, so the two presenters differ
        // here only in the params they receive and the view method they call.
        mBookModel.selectNewArrivalOrReadRanking(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // Dismissing before parsing means the dialog is closed even if the body cannot be
                // parsed.
                mView.dismiss()
                val data: DataBase<List<Series>> = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<Series>>>() {}.type)
                mView.onGetReadRankingSuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // A null list tells the fragment that no ranking was received.
                mView.onGetReadRankingSuccess(null)
            }
        })
    }
}
