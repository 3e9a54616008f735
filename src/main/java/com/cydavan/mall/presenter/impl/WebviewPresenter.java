/*
 * Presents the web view page's verification-question and order-payment requests, relaying each
 * through a model and reporting the Gson-parsed reply to WebViewActivity. Five of the six methods
 * show a loading dialog, then dismiss it as soon as a reply or error arrives, before the result is
 * examined. The two order-creation methods branch on reply codes 10200 and 10700, while the two
 * card payments treat both codes alike. selectSvCardDetail stands apart: it shows no dialog, uses
 * the second pay model and reports nothing on a network error.
 */
package com.cydavan.mall.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.SxCardDetail;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.bean.WechatPayInfo;
import com.cydavan.mall.model.IPayModel;
import com.cydavan.mall.model.IVerifyModel;
import com.cydavan.mall.model.impl.PayModelImpl;
import com.cydavan.mall.model.impl.VerifyModelImpl;
import com.cydavan.mall.presenter.IWebviewPresenter;
import com.cydavan.mall.view.WebViewActivity;

import java.util.Map;

public class WebviewPresenter implements IWebviewPresenter {

    private WebViewActivity mView;
    /**
     * Used by both order-creation methods and both card payments.
     */
    private IPayModel mPayModel;
    private IVerifyModel mVerifyModel;
    /**
     * A second PayModelImpl, separate from mPayModel, used only by selectSvCardDetail.
     */
    private IPayModel payModel;
    public WebviewPresenter(WebViewActivity webViewActivity) {
        mView = webViewActivity;
        mPayModel = new PayModelImpl();
        mVerifyModel = new VerifyModelImpl();
        payModel = new PayModelImpl();
    }

    @Override
    public void selectVerify(String vipId) {
        mView.showDialog("加载中...");
        // vipId is not part of the request; it is only carried through to the view with the
        // question.
        mVerifyModel.selectVerify(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase<VerifyQuestion> jsonObj = gson.fromJson(response.body(), new TypeToken<DataBase<VerifyQuestion>>() {
                }.getType());
                // The reply code is not checked, so whatever data the reply holds, null included,
                // reaches the view.
                mView.onGetVerifyQuestionSuccess(jsonObj.getData(), vipId);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A network error calls the same view method with a null question, so the view
                // must handle null there.
                mView.onGetVerifyQuestionSuccess(null, vipId);
            }
        });
    }

    @Override
    public void insertAlipayInfo(Map<String, String> map) {
        mView.showDialog("请求中...");
        mPayModel.insertAlipayInfo(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase<String> json = gson.fromJson(response.body(), new TypeToken<DataBase<String>>() {
                }.getType());
                // Both tests must pass: a code 10200 reply with null or empty data fails here, is
                // not 10700, and ends in the failure toast.
                if (json.getCode() == 10200 && !TextUtils.isEmpty(json.getData())) {
                    mView.onGetAlipayInfoSuccess(json.getData());
                } else if (json.getCode() == 10700) {
                    mView.onPayOrderWithZeroMoney();
                } else {
                    mView.showToast("生成订单失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("生成订单失败");
            }
        });
    }

    @Override
    public void insertWechatPayInfo(Map<String, String> map) {
        mView.showDialog("请求中...");
        mPayModel.insertWechatPayInfo(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase<WechatPayInfo> json = gson.fromJson(response.body(), new TypeToken<DataBase<WechatPayInfo>>() {
                }.getType());
                // Same routing as insertAlipayInfo, except that code 10200 only needs a non-null
                // WechatPayInfo.
                if (json.getCode() == 10200 && json.getData() != null) {
                    mView.onGetWechatPayInfoSuccess(json.getData());
                } else if (json.getCode() == 10700) {
                    mView.onPayOrderWithZeroMoney();
                } else {
                    mView.showToast("生成订单失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("生产订单失败");
            }
        });
    }

    @Override
    public void sxCardPay(Map<String, String> parms) {
        mView.showDialog("请求中...");
        mPayModel.sxCardPay(parms, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                // A raw DataBase is enough because only the code and message are read.
                DataBase json = gson.fromJson(response.body(), new TypeToken<DataBase>() {
                }.getType());
                // Unlike the order-creation methods, 10200 and 10700 end in the same view call;
                // any other code shows the server message, which may be empty.
                if (json.getCode() == 10200 || json.getCode() == 10700) {
                    mView.onPayOrderWithZeroMoney();
                } else {
                    mView.showToast(json.getMessage());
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

    @Override
    public void vCardPay(Map<String, String> parms) {
        mView.showDialog("请求中...");
        mPayModel.vCardPay(parms, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase json = gson.fromJson(response.body(), new TypeToken<DataBase>() {
                }.getType());
                // Same routing as sxCardPay; the two differ only in the model method called.
                if (json.getCode() == 10200 || json.getCode() == 10700) {
                    mView.onPayOrderWithZeroMoney();
                } else {
                    mView.showToast(json.getMessage());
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


    @Override
    public void selectSvCardDetail(Map<String, String> map) {
        // No dialog and no onError override, so a failed request reaches no view method.
        payModel.selectSxCardDetail(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                DataBase<SxCardDetail> json = gson.fromJson(response.body(), new TypeToken<DataBase<SxCardDetail>>() {}.getType());
                // Gson returns null for an empty body, which this check covers; a non-null wrapper
                // passes its data on even when that data is null.
                if (json != null) {
                    mView.onGetSxCardDetailSuccess(json.getData());
                }
            }
        });
    }
}
