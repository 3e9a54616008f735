/*
 * Backs the settings activity with two models: the verify model supplies a verification question,
 * while the user-settings model loads and saves the user's settings. Every method shows a dialog,
 * issues its request, dismisses the dialog on either outcome, then parses the body with Gson into
 * a DataBase wrapper and forwards its data. Errors call the same result method with null, so each
 * of the activity's three handlers must treat null as failure.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.UserSettings
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.model.IUserSettingsModel
import com.cydavan.mall.model.IVerifyModel
import com.cydavan.mall.model.impl.UserSettingsModelImpl
import com.cydavan.mall.model.impl.VerifyModelImpl
import com.cydavan.mall.presenter.ISettingsPresenter
import com.cydavan.mall.view.SettingsActivity

class SettingsPresenterImpl(private val mView: SettingsActivity) : ISettingsPresenter {
    private val mModel: IVerifyModel = VerifyModelImpl()
    private val mUserModel: IUserSettingsModel = UserSettingsModelImpl()

    override fun selectVerify() {
        mView.showDialog("加载中...")
        mModel.selectVerify(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val question = gson.fromJson<DataBase<VerifyQuestion>>(response.body(),
                        object : TypeToken<DataBase<VerifyQuestion>>() {

                        }.type)
                // Data is taken without checking the wrapper's code, so a server-side failure that
                // carries no data also reaches the view as null.
                mView.onGetVerifyQuestionSuccess(question.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetVerifyQuestionSuccess(null)
            }
        })
    }

    override fun selectUserSettings(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserModel.selectUserSettings(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val settings = gson.fromJson<DataBase<UserSettings>>(response.body(),
                        object : TypeToken<DataBase<UserSettings>>() {

                        }.type)
                // The loaded settings go to a different handler from saved ones, so the activity
                // can tell an initial load from a save.
                mView.onGetUserSettingSuccess(settings.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetUserSettingSuccess(null)
            }
        })
    }

    /**
     * Unlike the load, this takes values of any type, so non-string settings can be passed
     * straight to the model; the settings the server returns are forwarded as the saved state.
     */
    override fun saveUserSettings(params: Map<String, Any>) {
        mView.showDialog("保存中...")
        mUserModel.saveUserSettings(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val settings = gson.fromJson<DataBase<UserSettings>>(response.body(),
                        object : TypeToken<DataBase<UserSettings>>() {

                        }.type)
                mView.onSettingsSaveSuccess(settings.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // Null here stands for a network failure, which the activity cannot tell apart
                // from a reply that has no data.
                mView.onSettingsSaveSuccess(null)
            }
        })
    }
}
