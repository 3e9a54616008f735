/*
 * Loads the sound shelf for an activity. It shows a loading dialog and asks the book model for the
 * shelf. On success it parses the JSON body with Gson into DataBase of UserShelf and passes its
 * data to the activity. On a network error it passes null. The dialog is dismissed before either
 * result reaches the activity.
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
import com.cydavan.mall.presenter.IUserSoundShelfPresenter
import com.cydavan.mall.view.SoundUserShelfActivity

class UserSoundShelfPresenterImpl(private val mView: SoundUserShelfActivity): IUserSoundShelfPresenter {

    private val mBookModel: IBookModel = BookModelImpl()

    override fun selectBookshelf(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.selectBookshelf(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The TypeToken subclass keeps UserShelf as the generic argument, so Gson builds
                // typed items.
                val data = Gson().fromJson<DataBase<UserShelf>>(response.body(), object : TypeToken<DataBase<UserShelf>>() {

                }.type)
                mView.onGetBookshelfSuccess(data?.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // Here null means failure, the same value an empty reply yields through the ?.
                // above.
                mView.onGetBookshelfSuccess(null)
            }
        })
    }
}
