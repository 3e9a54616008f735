/*
 * Handles a teacher's appeal screen with two independent requests. uploadImage sends a local file
 * path through FileModelImpl and, on REQUEST_200, passes the response's string data to
 * onFileUploadSuccess. teacherAppeal posts a parameter map through TeacherModelImpl and reports
 * onSubmitAppealSuccess on REQUEST_200. Both parse the body with Gson into a DataBase envelope,
 * show the server message on other codes and show a toast on network errors.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.IFileModel;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.FileModelImpl;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.ITeacherAppealPresenter;
import com.cydavan.mall.view.TeacherAppealActivity;

import java.util.Map;

public class TeacherAppealPresenterImpl implements ITeacherAppealPresenter {
    
    private TeacherAppealActivity mView;
    private IFileModel mFileModel;
    private ITeacherModel mTeacherModel;

    public TeacherAppealPresenterImpl(TeacherAppealActivity view) {
        mView = view;
        mFileModel = new FileModelImpl();
        mTeacherModel = new TeacherModelImpl();
    }

    @Override
    public void uploadImage(String path) {
        mView.showDialog("图片上传中");
        mFileModel.uploadImage(path, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Gson gson = new Gson();
                // DataBase<String> reads the data field as a single string returned by the upload,
                // which is passed on unchanged.
                DataBase<String> dataBase = gson.fromJson(response.body(), new TypeToken<DataBase<String>>() {
                }.getType());

                // The upload dialog is not dismissed on success here; only the failure branch and
                // onError close it in this method.
                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.onFileUploadSuccess(dataBase.getData());
                } else {
                    mView.dismiss();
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

    @Override
    public void teacherAppeal(Map<String, Object> params) {
        mView.showDialog("提交中...");
        mTeacherModel.teacherAppeal(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                DataBase dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase>() {
                        }.getType());

                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.onSubmitAppealSuccess();
                }else {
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
