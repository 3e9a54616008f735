/*
 * Serves PictureBookFragment by passing each request to one of four models and routing the parsed
 * result back to a matching fragment callback. Each onSuccess parses the body with Gson, mostly
 * into a DataBase wrapper, and passes its data on. Most onError handlers send null instead, so a
 * null argument tells the fragment there is nothing to show. Banner clicks differ: the click
 * request's outcome is ignored, and the banner passed in is handed back either way. bannerClick
 * opens and closes its own dialog, while selectRecommend closes one in both callbacks that it
 * never opens.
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
import com.cydavan.mall.presenter.IPictureBookPresenter
import com.cydavan.mall.view.PictureBookFragment

class PictureBookPresenterImpl(private val mView: PictureBookFragment) : IPictureBookPresenter {
    
    private val mBannerModel: IBannerModel = BannerModelImpl()
    /**
     * Despite the name this is a SystemModelImpl, and here it serves only the menu request.
     */
    private val mDictModel: ISystemModel = SystemModelImpl()
    private val mBookModel: IBookModel = BookModelImpl()
    private val mTeacherModel: ITeacherModel = TeacherModelImpl()
    
    override fun selectBanner(cityCode: String) {
        mBannerModel.selectBanner(cityCode, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The banner reply is not wrapped in DataBase; BannerData carries its payload in
                // retObj, and that is what the view receives.
                val baseInfo = Gson().fromJson<BannerData>(response.body(), object : TypeToken<BannerData>() {}.type)
                mView.onGetBannerSuccess(baseInfo.retObj)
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
                val base = Gson().fromJson<DataBase<List<BookBanner>>>(response.body(), object : TypeToken<DataBase<List<BookBanner>>>() {}.type)
                // This has no null check on base, so an empty body that Gson turns into null would
                // throw here instead of reporting null.
                mView.onGetBookBannerSuccess(base.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.onGetBookBannerSuccess(null)
            }
        })
    }

    /**
     * banner is captured by both callbacks and returned unchanged, so the view goes on with the
     * clicked banner whether or not the click request succeeded.
     */
    override fun bannerClick(params: MutableMap<String, String>, banner: SerBanner?) {
        mView.showDialog("请求中...")
        mBannerModel.bannerClick(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                mView.onBannerClickSuccess(banner)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onBannerClickSuccess(banner)
            }
        })
    }

    override fun selectMenu(params: MutableMap<String, String>) {
        mDictModel.selectMenu(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val base = Gson().fromJson<DataBase<List<MenuClassify>>>(response.body(), object : TypeToken<DataBase<List<MenuClassify>>>() {}.type)
                mView.onGetMenuClassifySuccess(base.data)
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
                val baseInfo = Gson().fromJson<DataBase<UserShelf>>(response.body(), object : TypeToken<DataBase<UserShelf>>() {}.type)
                mView.onGetBookshelfSuccess(baseInfo.data)
            }

            override fun onError(response: Response<String>) {
                // Unlike the other error handlers, this one reports null without calling
                // super.onError first.
                mView.onGetBookshelfSuccess(null)
            }
        })
    }

    override fun selectBookClassify(params: MutableMap<String, String>) {
        mBookModel.selectBookClassify(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val baseInfo = Gson().fromJson<DataBase<List<BookClassifySeries>>>(response.body(), object : TypeToken<DataBase<List<BookClassifySeries>>>() {}.type)
                mView.onGetBookClassifySuccess(baseInfo.data)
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
                // The dialog is dismissed before parsing, so it still closes if fromJson throws on
                // a malformed body.
                mView.dismiss()
                val baseInfo = Gson().fromJson<DataBase<List<Series>>>(response.body(), object : TypeToken<DataBase<List<Series>>>() {}.type)
                mView.onGetRecommendSuccess(baseInfo.data)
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
                // The payload is a plain list of ints, passed to the view without any mapping.
                val baseInfo = Gson().fromJson<DataBase<List<Int>>>(response.body(), object : TypeToken<DataBase<List<Int>>>() {}.type)
                mView.onGetCanGetVipClassSuccess(baseInfo.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                // Failure yields an empty list rather than null, but a success whose data is null
                // still passes null, so the view must handle both.
                mView.onGetCanGetVipClassSuccess(emptyList())
            }
        })
    }

}
