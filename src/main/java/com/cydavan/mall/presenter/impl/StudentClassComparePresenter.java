/*
 * Loads a student's class comparison: shows a dialog, asks StudentModelImpl for the data and
 * parses the Gson DataBase envelope. On REQUEST_200 it gives the view the data; otherwise it shows
 * the server message. Transport errors dismiss the dialog and show a network-error toast.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.StudentClassCompareInfo;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.IStudentModel;
import com.cydavan.mall.model.impl.StudentModelImpl;
import com.cydavan.mall.presenter.IStudentClassComparePresenter;
import com.cydavan.mall.view.StudentClassCompareActivity;

import java.util.Map;

public class StudentClassComparePresenter implements IStudentClassComparePresenter{

    private StudentClassCompareActivity mView;
    private IStudentModel mStudentModel;

    public StudentClassComparePresenter(StudentClassCompareActivity view) {
        this.mView = view;
        mStudentModel = new StudentModelImpl();
    }

    @Override
    public void selectStudentClassCompare(Map<String, String> params) {
        mView.showDialog("查询中...");
        mStudentModel.selectStudentClassCompare(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                // The TypeToken keeps StudentClassCompareInfo as the data type. The dialog is
                // dismissed before parsing, so it closes whether the envelope reports success or
                // failure.
                DataBase<StudentClassCompareInfo> result =
                        gson.fromJson(response.body(), new TypeToken<DataBase<StudentClassCompareInfo>>() {
                        }.getType());
                if (result.getCode() == RequestCode.REQUEST_200) {
                    mView.onGetStudentClassCompareSuccess(result.getData());
                } else {
                    mView.showToast(result.getMessage());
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
