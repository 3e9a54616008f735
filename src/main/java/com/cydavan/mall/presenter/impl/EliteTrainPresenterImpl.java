/*
 * Presenter for the elite training screen, using two models: BannerModelImpl for carousel images
 * and EliteTrainModelImpl for the plan list and a single plan's detail. Replies are parsed with
 * Gson into DataBase wrappers and handed to EliteTrainActivity. The banner request opens the
 * loading dialog but never closes it. The plan request's callbacks close it, so when both are
 * requested the dialog stays up until the plan reply arrives. Banner and plan-list failures call
 * the success methods with null, while a detail failure shows a toast.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.BookBanner;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.EliteTrainPlan;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.IBannerModel;
import com.cydavan.mall.model.IEliteTrainModel;
import com.cydavan.mall.model.impl.BannerModelImpl;
import com.cydavan.mall.model.impl.EliteTrainModelImpl;
import com.cydavan.mall.presenter.IEliteTrainPresenter;
import com.cydavan.mall.view.EliteTrainActivity;

import java.util.List;
import java.util.Map;

/**
 * 英才训练营
 */
public class EliteTrainPresenterImpl implements IEliteTrainPresenter {
    private EliteTrainActivity mView;
    /**
     * Source of the carousel images for this screen.
     */
    private IBannerModel mBannerModel;
    /**
     * Serves both the plan list and the plan detail requests.
     */
    private IEliteTrainModel mModel;
    public EliteTrainPresenterImpl(EliteTrainActivity eliteTrainActivity){
        this.mView=eliteTrainActivity;
        mBannerModel=new BannerModelImpl();
        mModel=new EliteTrainModelImpl();
    }
    /**
     * 查询轮播图
     */
    @Override
    public void selectEliteTrainBanner(Map<String, String> map) {
        mView.showDialog("加载中...");
        // Neither callback here calls dismiss, so the dialog is left for selectEliteTrainPlan's
        // callbacks to close.
        mBannerModel.selectBookBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson=new Gson();
                DataBase<List<BookBanner>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<BookBanner>>>(){}.getType());
                mView.onGetEliteTrainBannerSuccess(dataBase.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure is reported through the success method with null, so the view receives
                // null for both an empty and a failed banner load.
                mView.onGetEliteTrainBannerSuccess(null);
            }
        });
    }

    /**
     * 查询英才训练营计划
     */
    @Override
    public void selectEliteTrainPlan() {
        // This request takes no parameters and opens no dialog of its own.
        mModel.selectEliteTrainPlan(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<List<EliteTrainPlan>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<EliteTrainPlan>>>(){}.getType());
                mView.onGetEliteTrainPlanSuccess(dataBase.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.onGetEliteTrainPlanSuccess(null);
            }
        });
    }

    /**
     * 查询英才训练营计划详情
     */
    @Override
    public void selectElitePlanDetail(Map<String, String> map) {
        mView.showDialog("查询中...");
        mModel.selectElitePlanDetail(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<EliteTrainPlan> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<EliteTrainPlan>>(){}.getType());
                // Both conditions are needed: a REQUEST_200 code with null data falls to the else
                // branch and toasts the server message.
                if (dataBase.getCode()==RequestCode.REQUEST_200&&dataBase.getData()!=null){
                    mView.onGetElitePlanDetailSuccess(dataBase.getData());
                }else {
                    mView.showToast(dataBase.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络开小差了");
            }
        });
    }
}
