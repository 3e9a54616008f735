/*
 * Drives the network requests of the elite training description screen. Each public method shows a
 * loading dialog on the view, starts a model request with a StringCallback, and dismisses the
 * dialog first in both the success and error callbacks. Successful bodies are parsed by Gson into
 * a DataBase wrapper, and its data is passed to the view. The two payment methods also branch on
 * the response code, and any failure becomes a toast.
 */
package com.cydavan.mall.presenter.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.bean.WechatPayInfo
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.ICouponModel
import com.cydavan.mall.model.IPayModel
import com.cydavan.mall.model.ISystemModel
import com.cydavan.mall.model.IVerifyModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.model.impl.CouponModelImpl
import com.cydavan.mall.model.impl.PayModelImpl
import com.cydavan.mall.model.impl.SystemModelImpl
import com.cydavan.mall.model.impl.VerifyModelImpl
import com.cydavan.mall.presenter.IEliteTrainDescPresenter
import com.cydavan.mall.view.EliteTrainingDescActivity

class EliteTrainDescPresenterImpl(private val mView: EliteTrainingDescActivity) : IEliteTrainDescPresenter {

    private val mSystemModel: ISystemModel = SystemModelImpl()

    private val mVerifyModel: IVerifyModel = VerifyModelImpl()

    private val mBookModel: IBookModel = BookModelImpl()

    private val mCouponModel: ICouponModel = CouponModelImpl()

    private val mPayModel: IPayModel = PayModelImpl()

    override fun selectVerify() {
        mView.showDialog("加载中...")
        // The request runs asynchronously, so this method returns right away and the view hears
        // back only through the callbacks below.
        mVerifyModel.selectVerify(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The anonymous TypeToken subclass keeps the full generic type
                // DataBase<VerifyQuestion> at runtime, so Gson can build the nested data field. A
                // plain class literal would lose the type argument to erasure.
                val question = Gson().fromJson<DataBase<VerifyQuestion>>(response.body(), object : TypeToken<DataBase<VerifyQuestion>>() {}.type)
                mView.onGetVerifyQuestionSuccess(question.data)
            }

            override fun onError(response: Response<String>) {
                // The base callback's error handling runs before the dialog is dismissed.
                super.onError(response)
                mView.dismiss()
                // Failure is reported through the success callback with null, so the view must
                // treat null as "no question loaded".
                mView.onGetVerifyQuestionSuccess(null)
            }
        })
    }

    override fun selectBookCoupon(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mCouponModel.selectBookCoupon(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val coupons = Gson().fromJson<DataBase<List<UserCoupon>>>(response.body(), object : TypeToken<DataBase<List<UserCoupon>>>() {}.type)
                // The data here is the list of coupons, or null when the body has no data.
                mView.onGetBookCouponSuccess(coupons.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // As with the verify question, null tells the view that loading the coupons
                // failed.
                mView.onGetBookCouponSuccess(null)
            }
        })
    }

    override fun insertAlipayInfo(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.insertAlipayInfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val base = Gson().fromJson<DataBase<String>>(response.body(), object : TypeToken<DataBase<String>>() {}.type)
                // 10200: success, 10700: order with zero amount
                if (base.code == 10200 && !TextUtils.isEmpty(base.data)) {
                    mView.onGetAlipayInfoSuccess(base.data)
                } else if (base.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
                    // Any code other than 10200 or 10700 ends here. For example, code 10500 shows
                    // "生成订单失败".
                    mView.showToast("生成订单失败")
                }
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
                val pay = Gson().fromJson<DataBase<WechatPayInfo>>(response.body(), object : TypeToken<DataBase<WechatPayInfo>>() {}.type)
                // A 10200 response with null data falls through to the toast. This matches the
                // empty check in the Alipay flow.
                if (pay.code == 10200 && pay.data != null) {
                    mView.onGetWechatPayInfoSuccess(pay.data)
                } else if (pay.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
                    mView.showToast("生成订单失败")
                }
            }

            // Network or HTTP failures show the same toast as a rejected order, so the user cannot
            // tell the two cases apart.
            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("生成订单失败")
            }

        })
    }

}
