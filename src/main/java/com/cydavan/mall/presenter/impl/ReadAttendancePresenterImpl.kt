/*
 * Presenter for the reading attendance screen. Each request method shows a loading dialog, sends
 * one request through the user settings model, parses the string body with Gson into a DataBase
 * wrapper of the expected type, and hands the data to the activity. readBlock is the only method
 * that branches on the response code. A 10203 code chains into selectVipPrice, which leaves the
 * dialog from readBlock open until its own reply arrives. The only state shared across calls is
 * the view and the model.
 */
package com.cydavan.mall.presenter.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.ClockDayCount
import com.cydavan.mall.bean.ClockDayRecord
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.VipCard
import com.cydavan.mall.bean.VipInfo
import com.cydavan.mall.constant.SPreferencesUtil
import com.cydavan.mall.model.IUserSettingsModel
import com.cydavan.mall.model.impl.UserSettingsModelImpl
import com.cydavan.mall.presenter.IReadAttendancePresenter
import com.cydavan.mall.view.ReadAttendanceActivity

/**
 * One presenter serves one activity, and every callback reports back to it directly.
 */
class ReadAttendancePresenterImpl(private val mView: ReadAttendanceActivity) :
    IReadAttendancePresenter {
    private val mUserSettingsModel: IUserSettingsModel

    /**
     * The model is built once here, and every request in this class, including the chained
     * selectVipPrice call, goes through the same instance.
     */
    init {
        mUserSettingsModel = UserSettingsModelImpl()
    }

    override fun selectReadTimeLength(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserSettingsModel.selectReadTimeLength(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The anonymous TypeToken subclass keeps the generic type argument, so Gson can
                // build DataBase<Int> rather than a raw map.
                val dataBase: DataBase<Int> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<Int>>() {}.type
                )
                // data is forwarded as it is, even when the body had no data field, so the view
                // must cope with null.
                mView.onGetReadTimeLengthSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络连接失败")
            }
        })
    }

    override fun selectClockDayCount(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserSettingsModel.selectClockDayCount(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val dataBase: DataBase<ClockDayCount> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<ClockDayCount>>() {}.type
                )
                mView.onGetClockDayCountSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络连接失败")
            }
        })
    }

    override fun selectClockDayRecord(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserSettingsModel.selectClockDayRecord(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase: DataBase<List<ClockDayRecord>> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<List<ClockDayRecord>>>() {}.type
                )
                mView.onGetClockDayRecordSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络连接失败")
            }
        })
    }

    override fun readBlock(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserSettingsModel.readBlock(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The star projection is used because only code and message are read here, so the
                // payload's type does not matter.
                val dataBase: DataBase<*> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<*>>() {}.type
                )
                // Code 10200 dismisses the dialog and toasts. Code 10203 keeps the dialog up and
                // calls selectVipPrice, whose callbacks dismiss it. Any other code dismisses and
                // toasts the server message. If the message is null or empty, because
                // TextUtils.isEmpty is true for both, a fixed fallback text is toasted instead.
                if (dataBase.code == 10200) {
                    mView.dismiss()
                    mView.showToast("打卡成功")
                } else if (dataBase.code == 10203) {
                    selectVipPrice()
                } else {
                    mView.dismiss()
                    if (TextUtils.isEmpty(dataBase.message)) {
                        mView.showToast("请购买VIP年卡或终身VIP")
                    } else {
                        mView.showToast(dataBase.message)
                    }
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络连接失败")
            }
        })
    }

    override fun checkUser(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserSettingsModel.checkUser(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase: DataBase<VipInfo> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<VipInfo>>() {}.type
                )
                mView.onGetVipInfoSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // On a network error, null goes through the same success callback, so the view
                // handles missing VIP info in one place.
                mView.onGetVipInfoSuccess(null)
            }
        })
    }

    /**
     * This is not an interface override. In this class it is reached only from readBlock's 10203
     * branch, and it builds its own request map from the stored user id instead of taking params.
     */
    fun selectVipPrice() {
        val params: MutableMap<String, String> = HashMap()
        params["userId"] = SPreferencesUtil.instance.userId.toString()
        mUserSettingsModel.selectVipPrice(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // Gson.fromJson returns null for an empty body, so the result is typed nullable
                // and checked with ?. before use.
                val dataBase: DataBase<VipCard>? = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<VipCard>>() {}.type
                )
                // A null wrapper and a null data field both fall to the toast branch. The non-null
                // assertion below is only reached after that check. A network error shows the same
                // toast text.
                if (dataBase?.data != null) {
                    mView.onGetVipCardInfoSuccess(dataBase.data!!)
                } else {
                    mView.showToast("打卡成功")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("打卡成功")
            }
        })
    }
}
