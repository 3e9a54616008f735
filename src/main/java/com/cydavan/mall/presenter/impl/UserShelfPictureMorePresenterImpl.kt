/*
 * Serves the more-items fragment of the user's picture shelf. It loads the shelf and deletes
 * entries from reading history or from collections, all through one book model. Every method shows
 * a loading dialog, sends the request, and closes the dialog first in both callbacks. The two
 * delete methods carry the list position through the asynchronous call. They give it back to the
 * fragment only when the response code equals RequestCode.REQUEST_200, so the fragment can remove
 * that row without searching for it.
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
import com.cydavan.mall.presenter.IUserShelfPictureMorePresenter
import com.cydavan.mall.view.UserShelfPictureMoreFragment

class UserShelfPictureMorePresenterImpl(private val mView: UserShelfPictureMoreFragment) :
    IUserShelfPictureMorePresenter {

    private val mBookModel: IBookModel = BookModelImpl()

    /**
     * 查看自己的收藏
     *
     * @param params 请求参数列表
     */
    override fun selectBookshelf(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.selectBookshelf(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    val dataBase = Gson().fromJson<DataBase<UserShelf>>(
                        response.body(),
                        object : TypeToken<DataBase<UserShelf>>() {

                        }.type
                    )
                    // The shelf is passed on without checking the response code. A failed request
                    // sends null to the same handler instead.
                    mView.onGetBookshelfSuccess(dataBase.data)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    mView.onGetBookshelfSuccess(null)
                }
            }
        )
    }

    /**
     * 删除阅读历史
     *
     * @param params   参数
     * @param position 指定被删除项的位置
     */
    override fun deleteHistory(params: Map<String, Any>, position: Int) {
        // The position is not sent to the server; the callback only holds it and returns it
        // unchanged. For example, a delete for row 3 reports 3 back after a successful response.
        mView.showDialog("加载中...")
        mBookModel.deleteHistory(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    val dataBase = Gson().fromJson<DataBase<*>>(
                        response.body(),
                        object : TypeToken<DataBase<*>>() {

                        }.type
                    )
                    // Any code other than RequestCode.REQUEST_200 keeps the row and only shows a
                    // failure toast.
                    if (dataBase.code == RequestCode.REQUEST_200) {
                        mView.showToast("已删除")
                        mView.onDeleteHistorySuccess(position)
                    } else {
                        mView.showToast("删除失败了")
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    // A network error leaves the list untouched and only informs the user.
                    mView.showToast("网络开小差了哦")
                }
            }
        )
    }

    /**
     * 删除收藏
     *
     * @param params   传递参数
     * @param position 指定被删除项的位置
     */
    override fun deleteCollection(params: Map<String, Any>, position: Int) {
        mView.showDialog("加载中...")
        mBookModel.deleteCollection(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    val dataBase = Gson().fromJson<DataBase<*>>(
                        response.body(),
                        object : TypeToken<DataBase<*>>() {

                        }.type
                    )
                    // Follows the same rule as deleteHistory: only a REQUEST_200 code reports the
                    // position back, so a rejected request leaves the row in place.
                    if (dataBase.code == RequestCode.REQUEST_200) {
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
            }
        )
    }
}
