/*
 * Posts a comment through the comment model behind a posting dialog, then parses the reply into
 * DataBase of Comment. Success is judged only by whether a comment object came back, and the
 * activity then gets both a thank-you toast and that comment.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.Comment
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.model.ICommentModel
import com.cydavan.mall.model.impl.CommentModelImpl
import com.cydavan.mall.presenter.ISeriesCommentPresenter
import com.cydavan.mall.view.SeriesCommentActivity

class SeriesCommentPresenterImpl(private val mView: SeriesCommentActivity) : ISeriesCommentPresenter {
    private val mCommentModel: ICommentModel = CommentModelImpl()

    override fun sendComment(params: MutableMap<String, String>) {
        mView.showDialog("发表中...")
        mCommentModel.sendComment(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val re = gson.fromJson<DataBase<Comment>>(response.body(),
                        object : TypeToken<DataBase<Comment>>() {

                        }.type)
                // Both checks matter: Gson returns null for an empty body, and data is null when
                // the server omits it. The response code is not consulted, so any reply without
                // data counts as a failed post.
                if (re != null && re.data != null) {
                    mView.showToast("您的评论已收到，谢谢")
                    mView.onSendCommentSuccess(re.data)
                } else {
                    mView.showToast("您的评论失败了，请稍候再试")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // Network errors get their own toast, separate from the failed-post text shown for
                // a reply that has no data.
                mView.showToast("网络开小差了")
            }
        })
    }
}
