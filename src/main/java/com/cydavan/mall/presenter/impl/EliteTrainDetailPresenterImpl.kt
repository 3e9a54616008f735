/*
 * Presenter for the elite-train detail screen. Each public method shows a dialog on the activity,
 * asks one model to send a network request and waits for the OkGo StringCallback. That callback
 * dismisses the dialog, parses the JSON body with Gson into a DataBase envelope and hands the
 * payload or an outcome back to the activity. Fetch methods pass null to the same success callback
 * when a request fails. Payment methods branch on the response code instead.
 */
package com.cydavan.mall.presenter.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.Series
import com.cydavan.mall.bean.SystemSettings
import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.bean.WechatPayInfo
import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.model.IBannerModel
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.ICouponModel
import com.cydavan.mall.model.IPayModel
import com.cydavan.mall.model.ISystemModel
import com.cydavan.mall.model.IVerifyModel
import com.cydavan.mall.model.impl.BannerModelImpl
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.model.impl.CouponModelImpl
import com.cydavan.mall.model.impl.PayModelImpl
import com.cydavan.mall.model.impl.SystemModelImpl
import com.cydavan.mall.model.impl.VerifyModelImpl
import com.cydavan.mall.presenter.IEliteTrainDetailPresenter
import com.cydavan.mall.view.EliteTrainDetailActivity

/**
 * The models are created once per presenter and reused by every request. The activity given to the
 * constructor is the only receiver of results, and the presenter keeps no other state.
 */
class EliteTrainDetailPresenterImpl constructor(private val mView: EliteTrainDetailActivity) : IEliteTrainDetailPresenter {

    private val mVerifyModel: IVerifyModel = VerifyModelImpl()
    private val mSystemModel: ISystemModel = SystemModelImpl()
    private val mBookModel: IBookModel = BookModelImpl()
    private val mCouponModel: ICouponModel = CouponModelImpl()
    private val mPayModel: IPayModel = PayModelImpl()
    private val mBannerModel: IBannerModel = BannerModelImpl()

    override fun selectEliteTrainBook(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        // The dialog opened just above is dismissed first in both onSuccess and onError, so it
        // closes whatever the outcome.
        mBookModel.selectEliteTrainBook(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The anonymous TypeToken subclass keeps the generic argument Series at runtime.
                // With DataBase::class.java alone, Gson would fill data with its default map type
                // instead.
                val result = Gson().fromJson<DataBase<Series>>(response.body(), object : TypeToken<DataBase<Series>>() {}.type)
                mView.onGetEliteTrainSeriesSuccess(result.data)
            }

            override fun onError(response: Response<String>) {
                // The base StringCallback handling runs before the view is told about the failure.
                super.onError(response)
                mView.dismiss()
                // The success callback is reused with null, so the view must treat a null series
                // as the failure case.
                mView.onGetEliteTrainSeriesSuccess(null)
            }
        })
    }

    override fun selectBookCoupon(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mCouponModel.selectBookCoupon(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The TypeToken carries the nested List<UserCoupon> type so each element is built
                // as a UserCoupon rather than a map.
                val result = Gson().fromJson<DataBase<List<UserCoupon>>>(response.body(), object : TypeToken<DataBase<List<UserCoupon>>>() {}.type)
                mView.onGetBookCouponSuccess(result.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetBookCouponSuccess(null)
            }
        })
    }

    override fun insertAlipayInfo(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.insertAlipayInfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val result = Gson().fromJson<DataBase<String>>(response.body(), object : TypeToken<DataBase<String>>() {}.type)
                // There are three outcomes. Code 10200 with a non-empty string passes that string
                // on. Code 10700 goes to onPayOrderWithZeroMoney whatever the data. Anything else
                // shows the failure toast, including 10200 with data "" or null, since
                // TextUtils.isEmpty is true for both. The !! relies on that check.
                if (result.code == 10200 && !TextUtils.isEmpty(result.data))
                    mView.onGetAlipayInfoSuccess(result.data!!)
                else if (result.code == 10700)
                    mView.onPayOrderWithZeroMoney()
                else
                    mView.showToast("生成订单失败")
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("生成订单失败")
            }
        })
    }

    override fun insertWechatPayInfo(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.insertWechatPayInfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val result = Gson().fromJson<DataBase<WechatPayInfo>>(response.body(), object : TypeToken<DataBase<WechatPayInfo>>() {}.type)
                // This is the same three-way branch as insertAlipayInfo, but the payload is an
                // object, so only null is tested. A 10200 body with a WechatPayInfo of empty
                // fields still reaches the view.
                if (result.code == 10200 && result.data != null)
                    mView.onGetWechatPayInfoSuccess(result.data!!)
                else if (result.code == 10700)
                    mView.onPayOrderWithZeroMoney()
                else
                    mView.showToast("生成订单失败")
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("生成订单失败")
            }
        })
    }

    override fun selectVerify() {
        mView.showDialog("加载中...")
        mVerifyModel.selectVerify(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val result = Gson().fromJson<DataBase<VerifyQuestion>>(response.body(), object : TypeToken<DataBase<VerifyQuestion>>() {}.type)
                // A failed request also calls this method, with null (see onError below).
                mView.onGetVerifyQuestionSuccess(result.data)

            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetVerifyQuestionSuccess(null)

            }
        })
    }

    /**
     * The settings argument is not sent with the request. It is carried unchanged into
     * onGetBookBannerSuccess so the view receives it alongside the banners.
     */
    override fun selectBookBanner(params: MutableMap<String, String>, settings: SystemSettings?) {
        mView.showDialog("加载中...")
        mBannerModel.selectBookBanner(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val result = Gson().fromJson<DataBase<List<BookBanner>>>(response.body(), object : TypeToken<DataBase<List<BookBanner>>>() {}.type)
                mView.onGetBookBannerSuccess(result.data, settings)
            }

            // On failure only the dialog is closed, and the view gets no banner callback.
            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
            }
        })
    }

    override fun sxCardPay(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.sxCardPay(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // DataBase<*> parses only the envelope. The payload is never read, only code and
                // message.
                val result = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {}.type)
                // Here both 10200 and 10700 lead to onPayOrderWithZeroMoney, whereas the Alipay
                // and WeChat methods also need a payload for 10200. Any other code shows the
                // server's own message as the toast.
                if (result.code == 10200 || result.code == 10700)
                    mView.onPayOrderWithZeroMoney()
                else
                    mView.showToast(result.message)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // A transport failure gets a fixed toast, which is separate from the server
                // message shown for unaccepted codes.
                mView.showToast("网络错误")
            }
        })
    }

    override fun vCardPay(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.vCardPay(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // This repeats sxCardPay step for step; only the model method called differs, so a
                // change to one branch likely belongs in both.
                val result = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {}.type)
                if (result.code == 10200 || result.code == 10700)
                    mView.onPayOrderWithZeroMoney()
                else
                    mView.showToast(result.message)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络错误")
            }
        })
    }
}
