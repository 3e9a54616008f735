/*
 * Presenter for the screen shown when a book is finished. Each of its three methods shows a
 * loading dialog, sends one request through the book model, unwraps the Gson-parsed DataBase
 * payload and passes it to the activity. Failures are reported differently by each method. The
 * series request passes null to the view. The question request only dismisses the dialog. The
 * share total request reports 0.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.Question
import com.cydavan.mall.bean.Series
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.presenter.IReadBookCompletePresenter
import com.cydavan.mall.view.ReadBookCompleteActivity

class ReadBookCompletePresenterImpl(private val mView: ReadBookCompleteActivity) :
    IReadBookCompletePresenter {
    private val mBookModel: IBookModel

    init {
        // A single model instance is created with the presenter and reused for all three requests.
        mBookModel = BookModelImpl()
    }

    override fun selectSupportBook(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        // The interface method name differs from the model call it delegates to. The result is a
        // list of Series.
        mBookModel.selectSupportPictureBook(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val dataBase: DataBase<List<Series>> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<List<Series>>>() {}.type
                )
                mView.onGetSupportSeriesSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // On error, null goes through the success callback, so the view uses one path for
                // both outcomes.
                mView.onGetSupportSeriesSuccess(null)
            }
        })
    }

    override fun selectBookQuestion(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.selectBookQuestion(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase: DataBase<List<Question>> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<List<Question>>>() {}.type
                )
                mView.onGetQuestionSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // Only the dialog is dismissed here, and onGetQuestionSuccess is not called, so
                // the view keeps whatever questions it already showed.
                mView.dismiss()
            }
        })
    }

    override fun addBookShareTotal(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.addBookShareTotal(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase: DataBase<Int> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<Int>>() {}.type
                )
                // The ?: 0 fallback means the view always gets a non-null count. A body with no
                // data reports 0, the same value a failed request reports.
                mView.onShareTotalAddSuccess(dataBase.data ?: 0)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onShareTotalAddSuccess(0)
            }
        })
    }
}
