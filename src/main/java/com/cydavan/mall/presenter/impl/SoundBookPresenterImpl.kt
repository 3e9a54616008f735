/*
 * Fetches banner, menu, bookshelf, category, recommendation and VIP-class data for the fragment by
 * handing each request to one of four model objects together with a StringCallback. On success
 * each callback parses the response body with a new Gson instance into a typed wrapper and
 * forwards the payload to a matching view method. On error most callbacks forward null instead, so
 * the view must accept a null argument. The presenter keeps no state beyond the view and the model
 * instances, and its methods do not depend on one another, so they can be called in any order.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.BannerData
import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.bean.BookClassifySeries
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.MenuClassify
import com.cydavan.mall.bean.SerBanner
import com.cydavan.mall.bean.Series
import com.cydavan.mall.bean.UserShelf
import com.cydavan.mall.model.IBannerModel
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.ISystemModel
import com.cydavan.mall.model.ITeacherModel
import com.cydavan.mall.model.impl.BannerModelImpl
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.model.impl.SystemModelImpl
import com.cydavan.mall.model.impl.TeacherModelImpl
import com.cydavan.mall.presenter.ISoundBookPresenter
import com.cydavan.mall.view.SoundBookFragment

/**
 * The view is held for the presenter's whole lifetime, and every callback writes to it whenever
 * its network answer arrives.
 */
class SoundBookPresenterImpl(private val mView: SoundBookFragment) : ISoundBookPresenter {
    /**
     * The models are created here rather than passed in, so each presenter instance owns its own
     * set.
     */
    private val mBannerModel: IBannerModel = BannerModelImpl()
    private val mDictModel: ISystemModel = SystemModelImpl()
    private val mBookModel: IBookModel = BookModelImpl()
    private val mTeacherModel: ITeacherModel = TeacherModelImpl()

    override fun selectBanner(cityCode: String) {
        mBannerModel.selectBanner(cityCode, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // BannerData is parsed whole and only its retObj is passed on, unlike the other
                // calls, which unwrap the data field of a DataBase.
                val data: BannerData = Gson().fromJson(response.body(), object : TypeToken<BannerData>() {}.type)
                mView.onGetBannerSuccess(data.retObj)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.onGetBannerSuccess(null)
            }
        })
    }

    override fun selectBookBanner(params: MutableMap<String, String>) {
        mBannerModel.selectBookBanner(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The anonymous TypeToken subclass keeps the nested generic type
                // DataBase<List<BookBanner>> at runtime, which Gson needs to build BookBanner
                // elements instead of untyped maps.
                val data: DataBase<List<BookBanner>> = Gson().fromJson(response.body(), object : TypeToken<DataBase<List<BookBanner>>>() {}.type)
                mView.onGetBookBannerSuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.onGetBookBannerSuccess(null)
            }
        })
    }

    override fun bannerClick(params: MutableMap<String, String>, banner: SerBanner?) {
        // A progress dialog is shown before the request and dismissed in both outcomes below.
        mView.showDialog("请求中...")
        mBannerModel.bannerClick(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                // The response body is ignored: the view only learns that the request finished and
                // gets back the same banner that was passed in.
                mView.onBannerClickSuccess(banner)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                // An error leads to the same view call as success, so the view goes on with the
                // banner either way.
                mView.onBannerClickSuccess(banner)
            }
        })
    }

    override fun selectMenu(params: MutableMap<String, String>) {
        mDictModel.selectMenu(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data = Gson().fromJson<DataBase<List<MenuClassify>>>(response.body(), object : TypeToken<DataBase<List<MenuClassify>>>() {}.type)
                mView.onGetMenuClassifySuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.onGetMenuClassifySuccess(null)
            }
        })
    }

    override fun selectBookshelf(params: MutableMap<String, String>) {
        mBookModel.selectBookshelf(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data = Gson().fromJson<DataBase<UserShelf>>(response.body(), object : TypeToken<DataBase<UserShelf>>() {}.type)
                // The safe call passes null to the view when Gson yields no object, as it does for
                // an empty body.
                mView.onGetBookshelfSuccess(data?.data)
            }

            override fun onError(response: Response<String>) {
                mView.onGetBookshelfSuccess(null)
            }
        })
    }

    override fun selectBookClassify(params: MutableMap<String, String>) {
        mBookModel.selectBookClassify(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data = Gson().fromJson<DataBase<List<BookClassifySeries>>>(response.body(), object : TypeToken<DataBase<List<BookClassifySeries>>>() {}.type)
                mView.onGetBookClassifySuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.onGetBookClassifySuccess(null)
            }
        })
    }

    override fun selectRecommend(params: MutableMap<String, String>) {
        mBookModel.selectRecommend(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // dismiss runs before parsing, so the dialog is already closed if parsing then
                // throws.
                mView.dismiss()
                val data = Gson().fromJson<DataBase<List<Series>>>(response.body(), object : TypeToken<DataBase<List<Series>>>() {}.type)
                mView.onGetRecommendSuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetRecommendSuccess(null)
            }
        })
    }

    override fun selectCanGetVipClass(params: MutableMap<String, String>) {
        mTeacherModel.selectCanGetVipClass(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data = Gson().fromJson<DataBase<List<Int>>>(response.body(), object : TypeToken<DataBase<List<Int>>>() {}.type)
                mView.onGetCanGetVipClassSuccess(data.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // On failure an empty list is sent instead of null, so the view cannot tell a
                // failed request from a result with no entries.
                mView.onGetCanGetVipClassSuccess(emptyList())
            }
        })
    }
}
