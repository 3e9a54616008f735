/*
 * Connects the series detail screen to its back-end calls. Most methods first show a dialog on the
 * view, then hand their params and a StringCallback to one model. When a reply arrives, the
 * callback parses the body with Gson, using the matching TypeToken subclass from this package, and
 * passes the result back to one view method. On failure, the usual outcome is either a null or 0
 * result sent to that same view method, or a toast. The only state is the view reference and the
 * model instances. No method depends on another having run first.
 */
package com.cydavan.mall.presenter.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.bean.Comment
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.Series
import com.cydavan.mall.bean.SystemSettings
import com.cydavan.mall.bean.TeacherBooks
import com.cydavan.mall.bean.UserCoupon
import com.cydavan.mall.bean.VerifyQuestion
import com.cydavan.mall.bean.VipInfo
import com.cydavan.mall.bean.WechatPayInfo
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
import com.cydavan.mall.presenter.ISoundSeriesDetailPresenter
import com.cydavan.mall.view.SoundSeriesDetailActivity

/**
 * @core DetailPresenter后台接口调用实现
 */
class SoundSeriesDetailPresenterImpl(private val mView: SoundSeriesDetailActivity) : ISoundSeriesDetailPresenter {
    /**
     * Each presenter creates and owns its own model instances. Methods use the models only to send
     * params with a callback, so all results reach the view through those callbacks.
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
     * On success this passes the parsed Series to the view and does not dismiss the dialog it
     * opened. Only the error path closes it.
     */
    override fun selectSeriesDetail(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.selectSeriesDetail(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val gson = Gson()
                val dataBase: DataBase<Series> = gson.fromJson(response.body(), SelectSeriesDetailType().type)
                mView.onGetSeriesDetailSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差咯")
                // Sends null through the same success method, so the view handles a failed request
                // on the same path as a reply with no data.
                mView.onGetSeriesDetailSuccess(null)
            }
        })
    }

    /**
     * Opens no dialog of its own but dismisses one on both paths. It reports only the first
     * comment of the returned list.
     */
    override fun selectComment(params: MutableMap<String, String>) {
        mCommentModel.selectComment(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<List<Comment>>? = gson.fromJson(response.body(), SelectCommentType().type)
                val highComment = dataBase?.data
                // Traces: data [c1, c2] sends c1; an empty list, a null data field, or a null
                // parse result (the variable is nullable) sends null.
                if (highComment == null || highComment.isEmpty()) {
                    mView.onGetHighCommentSuccess(null)
                } else {
                    mView.onGetHighCommentSuccess(highComment[0])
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
     * Only the reply code is read. Code 10200 gives a toast and onAddCollectionSuccess; any other
     * code gives a failure toast and no view callback.
     */
    override fun addCollection(params: MutableMap<String, String>) {
        mView.showDialog("添加中")
        mBookModel.addCollection(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<*> = gson.fromJson(response.body(), AddCollectionType().type)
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
     * Unlike most methods here, params are a read-only Map<String, Any>. The code check matches
     * addCollection: 10200 calls onDeleteCollectionSuccess, anything else only toasts.
     */
    override fun deleteCollection(params: Map<String, Any>) {
        mView.showDialog("加载中...")
        mBookModel.deleteCollection(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<*> = gson.fromJson(response.body(), DeleteCollectionType().type)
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
     * The coupon list is passed to the view unchecked, so a reply with no data reaches the view as
     * null, the same value the error path sends.
     */
    override fun selectBookCoupon(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mCouponModel.selectBookCoupon(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<List<UserCoupon>> = gson.fromJson(response.body(), SelectBookCouponType().type)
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
     * The data string is handed to the view only when the code is 10200 and the string is
     * non-empty. Code 10700 instead calls onPayOrderWithZeroMoney.
     */
    override fun insertAlipayInfo(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.insertAlipayInfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<String> = gson.fromJson(response.body(), InsertAlipayInfoType().type)
                // Traces: code 10200 with data "" fails the TextUtils check, then fails the 10700
                // test, so it ends in the failure toast. Code 10700 with any data goes to
                // onPayOrderWithZeroMoney.
                if (dataBase.code == 10200 && !TextUtils.isEmpty(dataBase.data)) {
                    mView.onGetAlipayInfoSuccess(dataBase.data)
                } else if (dataBase.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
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
     * Same branching as insertAlipayInfo, but a null WechatPayInfo stands in for the empty-string
     * test. Code 10200 with null data falls through to the failure toast.
     */
    override fun insertWechatPayInfo(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.insertWechatPayInfo(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<WechatPayInfo> = gson.fromJson(response.body(), InsertWechatPayInfoType().type)
                if (dataBase.code == 10200 && dataBase.data != null) {
                    mView.onGetWechatPayInfoSuccess(dataBase.data)
                } else if (dataBase.code == 10700) {
                    mView.onPayOrderWithZeroMoney()
                } else {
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
     * Takes no params. A network error reports null to the same view method that receives the
     * parsed question.
     */
    override fun selectVerify() {
        mView.showDialog("加载中...")
        mVerifyModel.selectVerify(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<VerifyQuestion> = gson.fromJson(response.body(), SelectVerifyType().type)
                mView.onGetVerifyQuestionSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetVerifyQuestionSuccess(null)
            }
        })
    }

    /**
     * Both a missing data field and a null parse result become 0 via the elvis operator, and the
     * error path also reports 0. The view therefore always receives an Int, never null.
     */
    override fun addSeriesShareTotal(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.addSeriesShareTotal(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<Int>? = gson.fromJson(response.body(), AddSeriesShareTotalType().type)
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
     * Passes the parsed VipInfo straight to the view. The error path sends null to the same
     * method.
     */
    override fun checkUser(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserSettingsModel.checkUser(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<VipInfo> = gson.fromJson(response.body(), CheckUserType().type)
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
     * The position is never sent to the server. It is only handed back to
     * onUseVipBuySeriesSuccess, so the view knows which item the request was for.
     */
    override fun useVipBuySeries(params: MutableMap<String, Any>, position: Int) {
        mView.showDialog("请求中...")
        mPayModel.useVipBuySeries(params, object: StringCallback(){
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<*> = gson.fromJson(response.body(), UseVipBuySeriesType().type)
                // Success needs code 10200 and a non-null data field. Otherwise the server's own
                // message is shown, e.g. code 10200 with data null toasts that message.
                if (dataBase.code == 10200 && dataBase.data != null){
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
     * Shows and dismisses no dialog, and its error path does not call super.onError. It only
     * reports null to the same view method that receives the list.
     */
    override fun selectTeacherBookList(params: MutableMap<String, String>) {
        mTeacherModel.selectTeacherBookList(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                val gson = Gson()
                val dataBase: DataBase<List<TeacherBooks>> = gson.fromJson(response.body(), SelectTeacherBookListType().type)
                mView.onGetTeacherBooksListSuccess(dataBase.data)
            }

            override fun onError(response: Response<String>) {
                mView.onGetTeacherBooksListSuccess(null)
            }
        })
    }

    /**
     * The settings argument is not sent with the request. It is handed back unchanged with the
     * banners. The error path only dismisses the dialog and makes no view callback.
     */
    override fun selectBookBanner(params: MutableMap<String, String>, settings: SystemSettings?) {
        mView.showDialog("加载中...")
        mBannerModel.selectBookBanner(params,object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<List<BookBanner>> = gson.fromJson(response.body(), SelectBookBannerType().type)
                mView.onGetBookBannerSuccess(dataBase.data, settings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
            }
        })
    }

    /**
     * Codes 10200 and 10700 both end in onPayOrderWithZeroMoney. Any other code, e.g. 10500,
     * toasts the server's message instead.
     */
    override fun sxCardPay(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.sxCardPay(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<*> = gson.fromJson(response.body(), SxCardPayType().type)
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
     * Same outcome handling as sxCardPay, but through mPayModel.vCardPay and the VCardPayType
     * token.
     */
    override fun vCardPay(params: MutableMap<String, String>) {
        mView.showDialog("请求中...")
        mPayModel.vCardPay(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val gson = Gson()
                val dataBase: DataBase<*> = gson.fromJson(response.body(), VCardPayType().type)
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
