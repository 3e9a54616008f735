/*
 * Connects a fragment to the book model for one shelf list and two kinds of deletion. Each method
 * shows a loading dialog, calls the model with an OkGo string callback, then dismisses the dialog
 * before handling the reply. A successful reply body is parsed with Gson into DataBase. The
 * fragment then gets the shelf data, or the position to remove after a 200 code, or a toast on
 * failure.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.UserShelf
import com.cydavan.mall.constant.RequestCode
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.presenter.IUserShelfSoundMorePresenter
import com.cydavan.mall.view.UserShelfSoundMoreFragment

/**
 * The fragment is held as a plain property, so callbacks that arrive later still call into this
 * same view instance.
 */
class UserShelfSoundMorePresenterImpl(private val mView: UserShelfSoundMoreFragment) : IUserShelfSoundMorePresenter {

    /**
     * Each presenter creates one model, and all three requests go through it.
     */
    private val mBookModel: IBookModel = BookModelImpl()

    override fun selectBookshelf(params: MutableMap<String, String>) {
        mView.showDialog("加载中")
        mBookModel.selectBookshelf(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The anonymous TypeToken subclass keeps UserShelf as the generic argument at
                // runtime, which Gson needs to build typed items instead of generic maps.
                val data = Gson().fromJson<DataBase<UserShelf>>(response.body(), object : TypeToken<DataBase<UserShelf>>() {

                }.type)
                // The ?. passes null on if Gson returns null, as it does for an empty body.
                mView.onGetBookshelfSuccess(data?.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // A failed request reuses the success callback with null, so the fragment treats
                // no data and a network error in one path.
                mView.onGetBookshelfSuccess(null)
            }
        })
    }

    /**
     * position is not sent to the server; it is only handed back to the view so the matching row
     * can be removed once the reply confirms.
     */
    override fun deleteCollection(params: Map<String, Any>, position: Int) {
        mView.showDialog("加载中...")
        mBookModel.deleteCollection(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val data = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {

                }.type)
                // Only REQUEST_200 counts as deleted; any other code leaves the list as it is and
                // only shows a toast.
                if (data.code == RequestCode.REQUEST_200) {
                    mView.showToast("已删除")
                    // This is the same view callback that deleteHistory uses, so both kinds of
                    // deletion remove the row at position.
                    mView.onDeleteHistorySuccess(position)
                } else {
                    mView.showToast("删除失败了")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }

    /**
     * Same dialog, parse and code check as deleteCollection; only the model call differs.
     */
    override fun deleteHistory(params: Map<String, Any>, position: Int) {
        mView.showDialog("加载中...")
        mBookModel.deleteHistory(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val data = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {

                }.type)
                if (data.code == RequestCode.REQUEST_200) {
                    mView.showToast("已删除")
                    mView.onDeleteHistorySuccess(position)
                } else {
                    mView.showToast("删除失败了")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }
}
