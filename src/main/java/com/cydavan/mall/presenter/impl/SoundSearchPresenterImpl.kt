/*
 * Loads the sound book category list for the search screen. The presenter shows a loading dialog,
 * asks the system model for categories with the caller's parameters, and on the asynchronous reply
 * closes the dialog and hands the parsed list to the activity. A failed request goes to the same
 * view callback with null, so the view must treat null as having no categories.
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
import com.cydavan.mall.presenter.ISoundSearchPresenter
import com.cydavan.mall.view.SoundSearchActivity

class SoundSearchPresenterImpl(private val mView: SoundSearchActivity) : ISoundSearchPresenter {

    /**
     * Created with the presenter, so every call from this screen goes through this one model
     * instance.
     */
    private val mSystemModel: ISystemModel = SystemModelImpl()


    /**
     * 获取书籍分类列表
     *
     * @param params 参数列表
     */
    override fun selectSoundBookClassify(params: MutableMap<String, String>) {

        mView.showDialog("加载中...")

        mSystemModel.selectBookClassify(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    val dataBase = Gson().fromJson<DataBase<List<BookClassify>>>(
                        response.body(),
                        object : TypeToken<DataBase<List<BookClassify>>>() {

                        }.type
                    )
                    mView.onGetBookTypeSuccess(dataBase.data)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    mView.onGetBookTypeSuccess(null)
                }
            }
        )

    }
}
