/*
 * Drives the teacher verification screen by sending its requests through two models and turning
 * each JSON reply into a call on TeacherVerifyActivity. Each method hands its model an OkGo
 * StringCallback, and Gson parses the reply body into a DataBase wrapper. Only a code equal to
 * RequestCode.REQUEST_200 reaches the view's success method; other codes and network errors end in
 * a dismiss and a toast. uploadImage and updateUserinfo open a progress dialog first, while
 * updateTeacherStatus opens none but still dismisses when its reply arrives.
 */
package com.cydavan.mall.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.Userinfo;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.IFileModel;
import com.cydavan.mall.model.IUserSettingsModel;
import com.cydavan.mall.model.impl.FileModelImpl;
import com.cydavan.mall.model.impl.UserSettingsModelImpl;
import com.cydavan.mall.presenter.ITeacherVerifyPresenter;
import com.cydavan.mall.view.TeacherVerifyActivity;

import java.util.Map;

public class TeacherVerifyPresenterImpl implements ITeacherVerifyPresenter {

    /**
     * Every result is reported to this activity, held as the concrete class rather than an
     * interface, so the presenter can only serve TeacherVerifyActivity.
     */
    private TeacherVerifyActivity mView;
    private IFileModel mFileModel;
    private IUserSettingsModel mUserModel;

    /**
     * Each presenter creates its own file and user-settings models; nothing is shared with or
     * injected from outside.
     */
    public TeacherVerifyPresenterImpl(TeacherVerifyActivity teacherVerifyActivity) {
        mView = teacherVerifyActivity;
        mFileModel = new FileModelImpl();
        mUserModel = new UserSettingsModelImpl();
    }

    @Override
    public void uploadImage(String path) {
        mView.showDialog("图片上传中");
        mFileModel.uploadImage(path, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                DataBase<String> jsonObj = gson.fromJson(response.body(), new TypeToken<DataBase<String>>() {
                }.getType());
                // Success leaves the progress dialog open and passes the string data from the
                // reply to the view; only the failure branch dismisses it here.
                if (jsonObj.getCode() == RequestCode.REQUEST_200) {
                    mView.onFileUploadSuccess(jsonObj.getData());
                } else {
                    mView.dismiss();
                    mView.showToast(jsonObj.getMessage());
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
    public void updateUserinfo(Map<String, String> map) {
        mView.showDialog("保存中...");
        mUserModel.updateUserinfo(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                // A raw DataBase is enough because only the code and message are read.
                DataBase jsonObj = gson.fromJson(response.body(), new TypeToken<DataBase>() {
                }.getType());

                if (jsonObj.getCode() == RequestCode.REQUEST_200) {
                    mView.onUpdateUserinfoSuccess();
                } else {
                    mView.dismiss();
                    // An empty or null message falls back to a fixed save-failed toast, whereas
                    // uploadImage shows the server message as given.
                    if (TextUtils.isEmpty(jsonObj.getMessage())) {
                        mView.showToast("保存失败");
                    } else {
                        mView.showToast(jsonObj.getMessage());
                    }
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
    public void updateTeacherStatus(Map<String, String> map) {
        // No dialog is opened here, yet both outcomes call mView.dismiss before reporting
        // anything.
        mUserModel.teacherVerify(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase<Userinfo> json = gson.fromJson(response.body(), new TypeToken<DataBase<Userinfo>>() {
                }.getType());
                // Only a REQUEST_200 reply passes the parsed Userinfo to the view; other codes
                // show the server message, which may be empty.
                if (json.getCode() == RequestCode.REQUEST_200) {
                    mView.onUserinfoUploadSuccess(json.getData());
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
}
