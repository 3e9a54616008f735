/*
 * Connects the coupon screen to the coupon model. Each method sends a request through
 * CouponModelImpl, and its StringCallback parses the JSON body with Gson into a DataBase wrapper
 * before calling back into BookCouponActivity. Only the list lookup shows a loading dialog, and it
 * closes that dialog in both callbacks. Both error paths still call the view's success method, so
 * the view has to cope with a null list or an unconfirmed receive.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.model.ICouponModel
import com.cydavan.mall.model.impl.CouponModelImpl
import com.cydavan.mall.presenter.IBookCouponPresenter
import com.cydavan.mall.view.BookCouponActivity

class BookCouponPresenterIml : IBookCouponPresenter {

    /**
     * The model is created here, not passed in, so each presenter owns its own CouponModelImpl.
     */
    private val mCouponModel: ICouponModel = CouponModelImpl()
    private val mView: BookCouponActivity

    constructor(mView: BookCouponActivity) {
        this.mView = mView
    }

    override fun selectBookCoupon(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mCouponModel.selectBookCoupon(params, object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The anonymous TypeToken keeps the generic List<UserCoupon> type, so Gson builds
                // UserCoupon elements instead of maps.
                val data: DataBase<List<UserCoupon>> = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<UserCoupon>>>() {}.type)
                mView.onGetBookCouponSuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // A null list tells the view that the lookup failed.
                mView.onGetBookCouponSuccess(null)
            }
        })
    }

    override fun receiveCoupon(params: MutableMap<String, Any>) {
        mCouponModel.receiveCoupon(params, object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                val data : DataBase<UserCoupon> = Gson().fromJson(response.body(), object : TypeToken<DataBase<UserCoupon>>() {}.type)
                val status = data.code
                // Only the code 10200 shows the toast, and any other code reaches the view with no
                // message.
                if (status == 10200) {
                    mView.showToast("购书券领取成功")
                }
                // This runs whatever the code is, so the view reacts to every completed attempt.
                mView.onReceiveCouponSuccess()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.onReceiveCouponSuccess()
            }
        })
    }

}
