/*
 * Connects the picture-series detail screen to its network models. Each public method passes its
 * parameters to one model call, parses the JSON string reply with Gson into a DataBase wrapper of
 * the expected payload type, and reports the result back to PictureSeriesDetailActivity. Most
 * methods open a progress dialog before the request and dismiss it when a reply arrives. For the
 * query methods, a network error reaches the view through the same callback used for success,
 * carrying null or zero, so the activity handles both outcomes in one place. The presenter keeps
 * no state besides the view and the model instances created at construction.
 */
package com.cydavan.mall.presenter.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.Comment
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.Series
import com.cydavan.mall.bean.SystemSettings
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.bean.VipInfo
import com.cydavan.mall.bean.WechatPayInfo
import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.bean.TeacherBooks
import com.cydavan.mall.model.IBannerModel
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.ICommentModel
import com.cydavan.mall.model.ICouponModel
import com.cydavan.mall.model.IPayModel
import com.cydavan.mall.model.ITeacherModel
import com.cydavan.mall.model.IUserSettingsModel
import com.cydavan.mall.model.IVerifyModel
import com.cydavan.mall.model.impl.BannerModelImpl
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.model.impl.CommentModelImpl
import com.cydavan.mall.model.impl.CouponModelImpl
import com.cydavan.mall.model.impl.PayModelImpl
import com.cydavan.mall.model.impl.TeacherModelImpl
import com.cydavan.mall.model.impl.UserSettingsModelImpl
import com.cydavan.mall.model.impl.VerifyModelImpl
import com.cydavan.mall.presenter.IPictureSeriesDetailPresenter
import com.cydavan.mall.view.PictureSeriesDetailActivity

/**
 * Holds the concrete activity rather than an interface, and every anonymous callback below
 * captures it, so the activity stays referenced until each pending request replies.
 */
class PictureSeriesDetailPresenterImpl(private val mView: PictureSeriesDetailActivity) : IPictureSeriesDetailPresenter {
    /**
     * One model instance per presenter. Each method sends its request through exactly one of
     * these, and there is no caching or shared result state between calls.
     */
    private val mBookModel: IBookModel = BookModelImpl()
    private val mVerifyModel: IVerifyModel = VerifyModelImpl()
    private val mCommentModel: ICommentModel = CommentModelImpl()
    private val mCouponModel: ICouponModel = CouponModelImpl()
    private val mPayModel: IPayModel = PayModelImpl()
    private val mUserSettingsModel: IUserSettingsModel = UserSettingsModelImpl()
    private val mTeacherModel: ITeacherModel = TeacherModelImpl()
    private val mBannerModel: IBannerModel = BannerModelImpl()

    /**
     * Loads the series itself. On success this callback never dismisses the dialog, while
     * selectComment's callbacks do call dismiss, so the dialog opened here stays up until some
     * other reply closes it.
     */
    override fun selectSeriesDetail(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.selectSeriesDetail(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The anonymous TypeToken subclass keeps the generic argument Series at runtime.
                // Without it, Gson would not know the payload type and would not build Series
                // objects.
                val database = Gson().fromJson<DataBase<Series>>(response.body(), object : TypeToken<DataBase<Series>>() {}.type)
                mView.onGetSeriesDetailSuccess(database.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差哟")
                // Reuses the success callback with null, so the activity must treat a null series
                // as the failure case.
                mView.onGetSeriesDetailSuccess(null)
            }
        })
    }

    /**
     * Asks for comments but hands the view at most one of them. No dialog is opened here, yet both
     * branches dismiss one.
     */
    override fun selectComment(params: MutableMap<String, String>) {
        mCommentModel.selectComment(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<List<Comment>>>(response.body(), object : TypeToken<DataBase<List<Comment>>>() {}.type)
                // The safe call covers a null wrapper and the second check covers an empty list.
                // For example, a reply with three comments passes only index 0, while an empty
                // list or a missing data field passes null.
                if (dataBase?.data != null && dataBase.data!!.isNotEmpty()) {
                    mView.onGetHighCommentSuccess(dataBase.data!![0])
                } else {
                    mView.onGetHighCommentSuccess(null)
                }

            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetHighCommentSuccess(null)
            }
        })
    }

    /**
     * Only the status code of the reply is read, which is why the payload type is left as a star
     * projection.
     */
    override fun addCollection(params: MutableMap<String, String>) {
        mView.showDialog("添加中")
        mBookModel.addCollection(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {}.type)
                // Only code 10200 notifies the view. Any other code produces a toast and no
                // callback, so the activity's collection state stays unchanged.
                if (dataBase.code == 10200) {
                    mView.showToast("收藏成功")
                    mView.onAddCollectionSuccess()
                } else {
                    mView.showToast("添加失败")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }

    /**
     * Takes Map<String, Any> rather than the String map used by addCollection, and hands it to the
     * model unchanged.
     */
    override fun deleteCollection(params: Map<String, Any>) {
        mView.showDialog("加载中...")
        mBookModel.deleteCollection(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {}.type)
                if (dataBase.code == 10200) {
                    mView.showToast("取消收藏")
                    mView.onDeleteCollectionSuccess()
                } else {
                    mView.showToast("操作失败")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }

    /**
     * On both success and error the view receives the coupon list or null through one callback. It
     * cannot tell an error from a reply with no data field.
     */
    override fun selectBookCoupon(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mCouponModel.selectBookCoupon(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()

                val dataBase = Gson().fromJson<DataBase<List<UserCoupon>>>(response.body(), object : TypeToken<DataBase<List<UserCoupon>>>() {}.type)
                mView.onGetBookCouponSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetBookCouponSuccess(null)
            }
        })
    }

    /**
     * Requests payment info for an Alipay order and splits the reply three ways.
     */
    override fun insertAlipayInfo(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.insertAlipayInfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<String>>(response.body(), object : TypeToken<DataBase<String>>() {}.type)

                // Both conditions must hold for the success path. Code 10200 with an empty or null
                // string falls through to the failure toast. Code 10700 takes the second branch
                // whatever the data holds.
                if (dataBase.code == 10200 && !TextUtils.isEmpty(dataBase.data)) {
                    //成功
                    mView.onGetAlipayInfoSuccess(dataBase.data!!)
                } else if (dataBase.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
                    //失败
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

    /**
     * Follows the same three-way split as insertAlipayInfo, but the payload is a WechatPayInfo
     * object and the check is for null instead of an empty string.
     */
    override fun insertWechatPayInfo(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.insertWechatPayInfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<WechatPayInfo>>(response.body(), object : TypeToken<DataBase<WechatPayInfo>>() {}.type)

                if (dataBase.code == 10200 && dataBase.data != null) {
                    //成功
                    mView.onGetWechatPayInfoSuccess(dataBase.data!!)
                } else if (dataBase.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
                    //失败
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

    /**
     * The only request here that takes no parameters. The result, or null on error, goes to a
     * single view callback.
     */
    override fun selectVerify() {
        mView.showDialog("加载中...")
        mVerifyModel.selectVerify(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val database = Gson().fromJson<DataBase<VerifyQuestion>>(response.body(), object : TypeToken<DataBase<VerifyQuestion>>() {}.type)
                mView.onGetVerifyQuestionSuccess(database.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetVerifyQuestionSuccess(null)
            }
        })
    }

    /**
     * Increments the series share count and returns the new value to the view.
     */
    override fun addSeriesShareTotal(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.addSeriesShareTotal(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<Int>>(response.body(), object : TypeToken<DataBase<Int>>() {}.type)
                // A missing wrapper or data field becomes 0. A network error also reports 0, so a
                // real count of 0 looks the same as a failure.
                mView.onShareTotalAddSuccess(dataBase?.data ?: 0)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onShareTotalAddSuccess(0)
            }
        })
    }

    /**
     * Fire-and-forget request with no dialog. The reply body is never parsed, and without an
     * onError override the view gets no call when the request fails.
     */
    override fun addTryReadCount(params: MutableMap<String, String>) {
        mBookModel.addTryReadCount(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.onAddReadCountSuccess()
            }
        })
    }

    /**
     * Fetches the user's VIP information. The result, or null on error, goes through one callback.
     */
    override fun checkUser(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserSettingsModel.checkUser(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<VipInfo>>(response.body(), object : TypeToken<DataBase<VipInfo>>() {}.type)
                mView.onGetVipInfoSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetVipInfoSuccess(null)
            }
        })
    }

    /**
     * The position argument is not sent with the request. It is captured by the callback and
     * passed back unchanged, so the view knows which item the purchase was for.
     */
    override fun useVipBuySeries(params: MutableMap<String, Any>, position: Int) {
        mView.showDialog("请求中...")
        mPayModel.useVipBuySeries(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {}.type)
                // Success needs both code 10200 and a non-null payload. Otherwise the server's own
                // message is shown as the toast.
                if (dataBase.code == 10200 && dataBase.data != null) {
                    mView.onUseVipBuySeriesSuccess(position)
                } else {
                    mView.showToast(dataBase.message)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了")
            }

        })
    }

    /**
     * Runs without a dialog. Unlike the other error handlers, this one does not call
     * super.onError, and the view receives null.
     */
    override fun selectTeacherBookList(params: MutableMap<String, String>) {
        mTeacherModel.selectTeacherBookList(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val dataBase = Gson().fromJson<DataBase<List<TeacherBooks>>>(response.body(), object : TypeToken<DataBase<List<TeacherBooks>>>() {}.type)
                mView.onGetTeacherBooksListSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                mView.onGetTeacherBooksListSuccess(null)
            }

        })
    }

    /**
     * The settings argument never reaches the request. It is handed back to the view together with
     * the banner list.
     */
    override fun selectBookBanner(params: MutableMap<String, String>, settings: SystemSettings?) {
        mView.showDialog("加载中...")
        mBannerModel.selectBookBanner(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<List<BookBanner>>>(response.body(), object : TypeToken<DataBase<List<BookBanner>>>() {}.type)
                mView.onGetBookBannerSuccess(dataBase.data, settings)

            }

            // On error only the dialog is dismissed. The view receives no banner callback.
            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()

            }

        })
    }

    /**
     * Codes 10200 and 10700 both end in onPayOrderWithZeroMoney, so this payment completes through
     * the same view path as a zero-amount order. Any other code shows the server's message.
     */
    override fun sxCardPay(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.sxCardPay(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {}.type)
                if (dataBase.code == 10200 || dataBase.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
                    mView.showToast(dataBase.message)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络错误")
            }

        })
    }

    /**
     * Same reply handling as sxCardPay, but through the model's vCardPay call. Codes 10200 and
     * 10700 finish the order, and anything else shows the server's message.
     */
    override fun vCardPay(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.vCardPay(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBase = Gson().fromJson<DataBase<*>>(response.body(), object : TypeToken<DataBase<*>>() {}.type)
                if (dataBase.code == 10200 || dataBase.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
                    mView.showToast(dataBase.message)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络错误")
            }

        })
    }
}
