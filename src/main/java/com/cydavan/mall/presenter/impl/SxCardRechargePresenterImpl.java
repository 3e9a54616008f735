/*
 * Serves the Sx card recharge screen using two models: UserSettingsModelImpl for the user's
 * profile, and PayModelImpl for recharge records, claiming a card and recharging. Each callback
 * parses the response with Gson into a DataBase envelope and reports to SxCardRechargeActivity.
 * The claim and recharge calls treat the literal code 10200 as success, not
 * RequestCode.REQUEST_200.
 */
package com.cydavan.mall.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.bean.Userinfo;
import com.cydavan.mall.model.IPayModel;
import com.cydavan.mall.model.IUserSettingsModel;
import com.cydavan.mall.model.impl.PayModelImpl;
import com.cydavan.mall.model.impl.UserSettingsModelImpl;
import com.cydavan.mall.presenter.ISxCardRechargePresenter;
import com.cydavan.mall.view.SxCardRechargeActivity;

import java.util.List;
import java.util.Map;

public class SxCardRechargePresenterImpl implements ISxCardRechargePresenter {

    private SxCardRechargeActivity mView;
    private IUserSettingsModel userModel;
    private IPayModel payModel;

    public SxCardRechargePresenterImpl(SxCardRechargeActivity view) {
        this.mView = view;
        userModel = new UserSettingsModelImpl();
        payModel = new PayModelImpl();
    }

    @Override
    public void selectUserinfo(Map<String, String> params) {
        // Runs without a progress dialog, and only the success path calls back the view from this
        // method.
        userModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();

                DataBase<Userinfo> dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase<Userinfo>>() {
                        }.getType());

                mView.onGetUserinfoSuccess(dataBase.getData());

            }
        });
    }

    @Override
    public void selectSxCardRechargeRecord(Map<String, String> params) {
        mView.showDialog("加载中...");

        payModel.selectSxCardRechargeRecord(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();

                DataBase<List<OrderData>> dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase<List<OrderData>>>() {
                        }.getType());

                mView.onGetSxCardRechargeRecordSuccess(dataBase.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                // Passing null after the error toast tells the view the record load has finished
                // with no data, so onGetSxCardRechargeRecordSuccess has to accept a null list.
                mView.onGetSxCardRechargeRecordSuccess(null);
            }
        });
    }

    @Override
    public void receiveSxCard(Map<String, String> params) {
        mView.showDialog("加载中...");
        payModel.receiveSxCard(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();

                DataBase dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase>() {
                        }.getType());

                // Success is the literal code 10200. On failure, the toast falls back to a fixed
                // text when the server message is null or empty, since TextUtils.isEmpty covers
                // both.
                if (dataBase.getCode() == 10200) {
                    mView.showToast("书香卡领取成功");
                }else {
                    if (TextUtils.isEmpty(dataBase.getMessage())) {
                        mView.showToast("领取失败");
                    }else {
                        mView.showToast(dataBase.getMessage());
                    }
                }

                // onSxCardReceiveSuccess runs after every parsed response, success or not, and
                // onError calls it as well, so the view's follow-up step runs on each outcome.
                mView.onSxCardReceiveSuccess();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.showToast("领取失败");
                mView.onSxCardReceiveSuccess();
            }
        });
    }

    @Override
    public void sxCardRecharge(Map<String, Object> params) {
        mView.showDialog("加载中...");
        payModel.sxCardRecharge(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();

                DataBase dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase>() {
                        }.getType());

                // Only code 10200 triggers onSxCardRechargeSuccess; any other code shows the
                // server message as it stands.
                if (dataBase.getCode() == 10200) {
                    mView.onSxCardRechargeSuccess();
                } else {
                    mView.showToast(dataBase.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }
}
