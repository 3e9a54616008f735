/*
 * Drives the reading-report fragment by forwarding each params map to a user-settings model
 * request and turning the OkGo string reply into a Gson-parsed DataBase wrapper, whose data or
 * status goes back to the fragment. Most methods first show a dialog or toast, then dismiss it
 * from the callbacks. The presenter keeps no request state beyond the view and one model instance,
 * so requests are independent of each other.
 */
package com.cydavan.mall.presenter.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.ReadingReport
import com.cydavan.mall.bean.TotalReadingReport
import com.cydavan.mall.constant.RequestCode
import com.cydavan.mall.model.IUserSettingsModel
import com.cydavan.mall.model.impl.UserSettingsModelImpl
import com.cydavan.mall.presenter.IReadingReportPresenter
import com.cydavan.mall.view.ReadingReportFragment

/**
 * The fragment both supplies the dialog and toast hooks and receives each result, and it is held
 * for the presenter's whole lifetime.
 */
class ReadingReportPresenterImpl(private val mView: ReadingReportFragment) : IReadingReportPresenter {
    private val mUserModel: IUserSettingsModel = UserSettingsModelImpl()

    override fun selectReadingReport(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserModel.selectReadingReport(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson
                // builds a ReadingReport for data instead of a plain map.
                val report = gson.fromJson<DataBase<ReadingReport>>(response.body(),
                        object : TypeToken<DataBase<ReadingReport>>() {

                        }.type)
                // Data is forwarded as parsed without checking the wrapper's code, so the fragment
                // gets null whenever the body has no data field.
                mView.onGetReadingReportSuccess(report.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }

    override fun selectTotalReadingReport(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserModel.selectTotalReadingReport(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                // Same wrapper-and-TypeToken parse as the single report, typed for the totals.
                val totalReport = gson.fromJson<DataBase<TotalReadingReport>>(response.body(),
                        object : TypeToken<DataBase<TotalReadingReport>>() {

                        }.type)
                mView.onGetTotalReadingReportSuccess(totalReport.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }

    /**
     * No dialog is shown and only success is handled, so this request updates the month list
     * without interrupting the screen.
     */
    override fun selectReadMonth(params: MutableMap<String, String>) {
        mUserModel.selectReadMonth(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val gson = Gson()
                val months = gson.fromJson<DataBase<List<String>>>(response.body(),
                        object : TypeToken<DataBase<List<String>>>() {

                        }.type)
                mView.onGetReadMonthSuccess(months.data)
            }
        })
    }

    /**
     * On success the imageUrl entry of this same params map is echoed back to the view, so callers
     * must put that key in params, or the !! throws inside the callback.
     */
    override fun saveAvatar(params: MutableMap<String, String>) {
        mView.showDialog("保存中...")
        mUserModel.updateUserinfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                mView.dismiss()
                val gson = Gson()
                // A star-projected wrapper is enough because only code and message are read, never
                // data.
                val re = gson.fromJson<DataBase<*>>(response!!.body(),
                        object : TypeToken<DataBase<*>>() {

                        }.type)
                // Three outcomes: code equal to REQUEST_200 reports success; otherwise the server
                // message is toasted, or a generic save-failed text when that message is null or
                // empty.
                if (re.code == RequestCode.REQUEST_200) {
                    mView.onSaveAvatarSuccess(params["imageUrl"]!!)
                } else if (TextUtils.isEmpty(re.message)) {
                    mView.showToast("保存失败")
                } else {
                    mView.showToast(re.message)
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络错误")
            }
        })
    }

    /**
     * The reply body is never parsed here, so nothing from the server reaches the view.
     */
    override fun receiveMedal(params: MutableMap<String, String>) {
        mView.showToast("领取中...")
        mUserModel.receiveMedal(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                mView.onReceiveMedalSuccess()
            }

            // The view is notified the same way when the request fails
            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onReceiveMedalSuccess()
            }
        })
    }
}
