/*
 * Loads a verification question for the rest-tip activity: selectVerify shows a loading dialog,
 * asks the verify model for a question and hands the parsed DataBase data to the activity. On a
 * network error the same activity method receives null, so one callback carries both outcomes.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.model.IVerifyModel
import com.cydavan.mall.model.impl.VerifyModelImpl
import com.cydavan.mall.presenter.IRestTipPresenter
import com.cydavan.mall.view.RestTipActivity

class RestTipPresenterImpl(private val mView: RestTipActivity) : IRestTipPresenter {
    private val mVerifyModel: IVerifyModel = VerifyModelImpl()

    override fun selectVerify() {
        mView.showDialog("加载中...")
        mVerifyModel.selectVerify(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val question = gson.fromJson<DataBase<VerifyQuestion>>(response.body(),
                        object : TypeToken<DataBase<VerifyQuestion>>() {

                        }.type)
                // Gson leaves data null when the body lacks that field, which the activity sees
                // exactly like a network error.
                mView.onGetVerifyQuestionSuccess(question.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetVerifyQuestionSuccess(null)
            }
        })
    }
}
