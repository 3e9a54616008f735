/*
 * Fetches the user's own shelf for the picture shelf screen. A loading dialog is shown, the book
 * model sends the request, and the callback closes the dialog and passes the parsed UserShelf to
 * the activity, or null when the request fails.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.UserShelf
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.presenter.IUserPictureShelfPresenter
import com.cydavan.mall.view.PictureUserShelfActivity

class UserPictureShelfPresenterImpl(private val mView: PictureUserShelfActivity) : IUserPictureShelfPresenter {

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
                    // Dismissing first means the dialog is closed even if parsing the body then
                    // throws.
                    mView.dismiss()
                    val dataBase = Gson().fromJson<DataBase<UserShelf>>(
                        response.body(),
                        object : TypeToken<DataBase<UserShelf>>() {

                        }.type
                    )
                    mView.onGetBookshelfSuccess(dataBase.data)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    // Null reaches the same handler as a successful load, so the activity must
                    // tell the two cases apart by the argument.
                    mView.onGetBookshelfSuccess(null)
                }
            }
        )
    }

}
