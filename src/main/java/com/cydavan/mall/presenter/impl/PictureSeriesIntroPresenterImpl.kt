/*
 * Presenter for the picture series detail screen, running two independent requests: it loads
 * comments through the comment model and raises a series' share count through the book model. Both
 * follow the same shape: show a loading dialog, send the caller's parameter map, close the dialog
 * when the answer or the error arrives, then report to the view. Comments arrive as a list, or
 * null on failure, while the share request always reports an integer.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.Comment
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.ICommentModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.model.impl.CommentModelImpl
import com.cydavan.mall.presenter.IPictureSeriesIntroPresenter
import com.cydavan.mall.view.PictureSeriesIntroActivity

/**
 * 简介：图画书详情界面业务管理类
 */
class PictureSeriesIntroPresenterImpl(private val mView: PictureSeriesIntroActivity): IPictureSeriesIntroPresenter {

    private val mCommentModel: ICommentModel = CommentModelImpl()
    private val mBookModel: IBookModel = BookModelImpl()

    override fun selectComment(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mCommentModel.selectComment(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<List<Comment>>>(response.body(), object : TypeToken<DataBase<List<Comment>>>(){}.type)
                mView.onGetCommentSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetCommentSuccess(null)
            }
        })
    }

    override fun addSeriesShareTotal(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.addSeriesShareTotal(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The data field is read as an Int. If Gson yields no wrapper, as for an empty
                // body, the ?. and ?: operators give 0; for example, data 12 reports 12 and an
                // empty body reports 0.
                val dataBase = Gson().fromJson<DataBase<Int>>(response.body(), object : TypeToken<DataBase<Int>>(){}.type)
                mView.onShareTotalAddSuccess(dataBase?.data ?: 0)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // Errors also report 0, so the view cannot tell a failed request from a count of
                // zero.
                mView.onShareTotalAddSuccess(0)
            }
        })
    }

}
