/*
 * Drives the avatar settings screen through UserSettingsModelImpl with three flows: loading avatar
 * choices, loading user info and saving user info. The two loading flows share one pattern: they
 * open a dialog, close it in both callbacks, and pass the parsed data, or null on error, to the
 * view. Saving reads only the code and message from the response. On success it calls
 * onSaveUserinfoSuccess without closing the dialog here. A server rejection and a network error
 * each close the dialog and show a different toast.
 */
package com.cydavan.mall.presenter.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.UserAvatar
import com.cydavan.mall.bean.Userinfo
import com.cydavan.mall.constant.RequestCode
import com.cydavan.mall.model.IUserSettingsModel
import com.cydavan.mall.model.impl.UserSettingsModelImpl
import com.cydavan.mall.presenter.IChildSettingsPresenter
import com.cydavan.mall.view.AvatarSettingActivity

class ChildSettingsPresenterImpl : IChildSettingsPresenter {

    private val mUserModel: IUserSettingsModel = UserSettingsModelImpl()

    private val mView: AvatarSettingActivity

    constructor(mView: AvatarSettingActivity) {
        this.mView = mView
    }

    override fun selectUserAvatar(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserModel.selectUserAvatar(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The TypeToken keeps List<UserAvatar> so Gson builds typed elements.
                val data = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<UserAvatar>>>() {}.type) as DataBase<List<UserAvatar>>
                mView.onGetUserAvatarSuccess(data.data)
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                mView.dismiss()
                mView.onGetUserAvatarSuccess(null)
            }
        })
    }

    override fun saveUserinfo(params: Map<String, Any>) {
        mView.showDialog("保存中...")
        mUserModel.updateUserinfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // The body is read through !!, so a null response throws here. DataBase<*> is
                // enough because only code and message are used.
                var result = Gson().fromJson(response!!.body(), object : TypeToken<DataBase<*>>() {}.type) as DataBase<*>
                // Only REQUEST_200 counts as saved, and every other code is treated as a
                // rejection.
                if (result.code == RequestCode.REQUEST_200) {
                    mView.onSaveUserinfoSuccess()
                } else {
                    mView.dismiss()
                    // TextUtils.isEmpty is true for both null and "". That means the !! below runs
                    // only when a non-empty message exists, and a missing message falls back to a
                    // generic toast.
                    if (TextUtils.isEmpty(result.message)) {
                        mView.showToast("保存失败")
                    } else {
                        mView.showToast(result.message!!)
                    }
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                mView.dismiss()
                // A transport failure gets its own toast, separate from a server rejection.
                mView.showToast("网络错误")
            }
        })
    }

    override fun selectUserinfo(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserModel.selectUserinfo(params, object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The single Userinfo object, which may be null if the field is absent, is passed
                // straight to the view.
                val data = Gson().fromJson(response.body(), object : TypeToken<DataBase<Userinfo>>() {}.type) as DataBase<Userinfo>
                mView.onGetUserinfoSuccess(data.data)
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                mView.dismiss()
                // Null tells the view that the user info could not be loaded.
                mView.onGetUserinfoSuccess(null)
            }
        })
    }
}
