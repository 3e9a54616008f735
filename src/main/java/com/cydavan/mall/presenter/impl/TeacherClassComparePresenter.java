/*
 * Drives the teacher's class comparison screen through TeacherModelImpl. One call loads a
 * TeacherClassCompare result for the view; the other, teacherReceiveVip, submits a claim. Both
 * show a progress dialog, dismiss it first in the callback, parse the body with Gson into a
 * DataBase envelope and branch on RequestCode.REQUEST_200, showing the server message otherwise.
 * Transport errors in both share the same network-exception toast.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.TeacherClassCompare;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.ITeacherClassComparePresenter;
import com.cydavan.mall.view.TeacherClassCompareActivity;

import java.util.Map;

public class TeacherClassComparePresenter implements ITeacherClassComparePresenter {

    private TeacherClassCompareActivity mView;
    private ITeacherModel mTeacherModel;

    public TeacherClassComparePresenter(TeacherClassCompareActivity view) {
        mView = view;
        mTeacherModel = new TeacherModelImpl();
    }

    @Override
    public void selectTeacherClassCompare(Map<String, String> params) {

        mView.showDialog("加载中...");

        mTeacherModel.selectTeacherClassCompare(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                mView.dismiss();
                Gson gson = new Gson();

                // The TypeToken keeps TeacherClassCompare as the data type; the data reaches the
                // view only when the code is REQUEST_200.
                DataBase<TeacherClassCompare> dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase<TeacherClassCompare>>() {
                        }.getType());

                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.onGetTeacherClassCompareSuccess(dataBase.getData());
                } else {
                    mView.showToast(dataBase.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络异常");
            }
        });
    }

    @Override
    public void teacherReceiveVip(Map<String, Object> params) {

        mView.showDialog("领取中...");

        mTeacherModel.teacherReceiveVip(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                mView.dismiss();

                Gson gson = new Gson();

                // Only code and message are read from the raw envelope. The outcome is reported by
                // toast alone and no view callback runs, so the screen is not updated from this
                // method.
                DataBase dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase>() {
                        }.getType());

                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.showToast("领取成功");
                }else {
                    mView.showToast(dataBase.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络异常");
            }
        });
    }
}
