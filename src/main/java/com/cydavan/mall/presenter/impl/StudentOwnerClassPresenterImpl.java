/*
 * Backs the student's class screen with five requests to StudentModelImpl: listing the student's
 * classes, fetching one class's book list for a given row, looking up a class's details, joining a
 * class and leaving one. Each call shows a progress dialog; its OkGo callback parses the body with
 * Gson into a DataBase envelope and reports to StudentClassActivity. The two list calls pass data
 * straight through, while join, detail and exit first compare the envelope code with REQUEST_200.
 * Every onError dismisses the dialog and shows a network-error toast.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.IStudentModel;
import com.cydavan.mall.model.impl.StudentModelImpl;
import com.cydavan.mall.presenter.IStudentOwnerClassPresenter;
import com.cydavan.mall.view.StudentClassActivity;

import java.util.List;
import java.util.Map;

public class StudentOwnerClassPresenterImpl implements IStudentOwnerClassPresenter {

    private StudentClassActivity mView;
    private IStudentModel mStudentModel;

    public StudentOwnerClassPresenterImpl(StudentClassActivity view) {
        this.mView = view;
        mStudentModel = new StudentModelImpl();
    }

    @Override
    public void selectStudentClass(Map<String, String> params) {

        mView.showDialog("加载中...");

        mStudentModel.selectStudentClass(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                // Data arrives as a list of ClassInfo. The envelope code is not inspected, so the
                // view receives whatever data field was parsed.
                DataBase<List<ClassInfo>> dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase<List<ClassInfo>>>() {
                        }.getType());

                mView.onGetClassSuccess(dataBase.getData());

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
    public void selectStudentClassBook(Map<String, String> params, final int position) {

        mView.showDialog("书单获取中");
        mStudentModel.selectStudentClassBook(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase<List<StudentClassBook>> dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase<List<StudentClassBook>>>() {
                        }.getType());
                mView.onGetStudentClassBookSuccess(dataBase.getData(), position);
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
    public void studentExitClass(Map<String, Object> params) {

        mView.showDialog("申请中...");
        mStudentModel.studentExitClass(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On this path the dialog is dismissed only when the code is not REQUEST_200; the
                // success branch calls onExitClassSuccess without dismissing here.
                Gson gson = new Gson();
                DataBase dataBase = gson.fromJson(response.body(), new TypeToken<DataBase>() {
                }.getType());

                if (dataBase.getCode() == RequestCode.REQUEST_200)
                    mView.onExitClassSuccess();
                else {
                    mView.dismiss();
                    // A fixed exit-failure message is shown instead of the server's message field.
                    mView.showToast("退出班级失败");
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
    public void selectClassDetail(Map<String, String> params) {

        mView.showDialog("查询中...");

        mStudentModel.selectClassDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                mView.dismiss();
                Gson gson = new Gson();

                DataBase<ClassInfo> dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase<ClassInfo>>() {
                        }.getType());

                // Two checks apply: a REQUEST_200 envelope whose data is null still shows a "no
                // class found" toast instead of calling onGetClassInfoSuccess.
                if (dataBase.getCode() == RequestCode.REQUEST_200) {

                    if (dataBase.getData() != null) {
                        mView.onGetClassInfoSuccess(dataBase.getData());
                    } else {
                        mView.showToast("未获取到班级");
                    }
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

    @Override
    public void joinClass(Map<String, Object> params) {

        mView.showDialog("请求中...");

        mStudentModel.joinClass(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();

                DataBase dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase>() {
                        }.getType());

                // Only code and message are read from the raw envelope. On any code other than
                // REQUEST_200, the server message is shown and onJoinClassSuccess is skipped.
                if (dataBase.getCode() == RequestCode.REQUEST_200)
                    mView.onJoinClassSuccess();
                else
                    mView.showToast(dataBase.getMessage());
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
