/*
 * Backs the sound series intro screen with two independent requests: loading its comments and
 * counting a share, each through its own model. Both follow the same sequence: open a loading
 * dialog, send the request, then in either callback close the dialog before reporting to the
 * activity, so the dialog never outlives a reply. Results are parsed from the JSON body into the
 * shared DataBase wrapper.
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
import com.cydavan.mall.presenter.ISoundSeriesIntroPresenter
import com.cydavan.mall.view.SoundSeriesIntroActivity

class SoundSeriesIntroPresenterImpl(private val mView: SoundSeriesIntroActivity) :
    ISoundSeriesIntroPresenter {

    /**
     * Used only by selectComment; mBookModel below is used only by addSeriesShareTotal.
     */
    private val mCommentModel: ICommentModel = CommentModelImpl()

    private val mBookModel: IBookModel = BookModelImpl()

    /**
     * 查看评论
     *
     * @param params 请求参数
     */
    override fun selectComment(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mCommentModel.selectComment(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    // The anonymous TypeToken subclass keeps the full generic type
                    // DataBase<List<Comment>> at runtime, so Gson builds Comment objects rather
                    // than plain maps. The response code is not checked, so data goes to the view
                    // as parsed.
                    val dataBase =
                        Gson().fromJson<DataBase<List<Comment>>>(
                            response.body(),
                            object : TypeToken<DataBase<List<Comment>>>() {

                            }.type
                        )
                    mView.onGetCommentSuccess(dataBase.data)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    // Null tells the view that the comments could not be loaded, through the same
                    // callback used on success.
                    mView.onGetCommentSuccess(null)
                }
            }
        )
    }

    /**
     * 分享系列
     *
     * @param params 请求参数
     */
    override fun addSeriesShareTotal(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.addSeriesShareTotal(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    val dataBase = Gson().fromJson<DataBase<Int>>(
                        response.body(),
                        object : TypeToken<DataBase<Int>>() {

                        }.type
                    )
                    // A body without data reports 0 to the view, the same as on failure.
                    mView.onShareTotalAddSuccess(dataBase.data ?: 0)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    mView.onShareTotalAddSuccess(0)
                }
            }
        )
    }


}
