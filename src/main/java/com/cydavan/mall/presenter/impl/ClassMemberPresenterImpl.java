/*
 * Presenter for the class-member screen, relaying class and student requests from a
 * ClassMemberFragment to TeacherModelImpl. Gson parses each string reply into a DataBase wrapper.
 * Queries pass the parsed data straight to the view. Delete and create first check the code
 * against RequestCode.REQUEST_200 and otherwise toast the server message. Most methods open a
 * dialog before the request and close it in both callbacks, but selectCanGetVipClass runs without
 * a dialog and handles only success.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.ClassStudent;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.IClassMemberPresenter;
import com.cydavan.mall.view.ClassMemberFragment;

import java.util.List;
import java.util.Map;

/**
 * 班级成员
 */
public class ClassMemberPresenterImpl implements IClassMemberPresenter {

    /**
     * Fragment that receives all results and toasts.
     */
    private ClassMemberFragment mView;
    /**
     * Created in the constructor and used for every request in this presenter.
     */
    private ITeacherModel mTeacherModel;

    public ClassMemberPresenterImpl(ClassMemberFragment classMemberFragment){
        this.mView=classMemberFragment;
        mTeacherModel=new TeacherModelImpl();
    }
    /**
     * 查询班级
     */
    @Override
    public void selectTeacherClass(Map<String, String> map) {
        mView.showDialog("加载中...");
        mTeacherModel.selectTeacherClass(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<List<ClassInfo>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<ClassInfo>>>(){}.getType());
                // The class list is forwarded as parsed, with no reply-code check, so missing data
                // arrives as null.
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

    /**
     * 查询班级成员
     */
    @Override
    public void selectClassMember(Map<String, String> map, int position) {
        mView.showDialog("加载中...");
        // The position value is captured by the callback and returns unchanged with the member
        // list.
        mTeacherModel.selectClassMember(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<List<ClassStudent>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<ClassStudent>>>(){}.getType());
                mView.onGetClassMemberSuccess(dataBase.getData(),position);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * 删除班级及班级成员
     */
    @Override
    public void deleteClassAndStudent(Map<String, Object> map) {
        mView.showDialog("操作中...");
        mTeacherModel.deleteClassAndStudent(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                // The body is parsed as a raw DataBase because only the code and message are read.
                DataBase dataBase=gson.fromJson(response.body(),new TypeToken<DataBase>(){}.getType());
                if(dataBase.getCode()==RequestCode.REQUEST_200){
                    mView.onDeleteClassAndStudentSuccess();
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

    /**
     * 创建班级
     */
    @Override
    public void createClass(Map<String, Object> map) {
        mView.showDialog("创建中...");
        mTeacherModel.createClass(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<ClassInfo> data=gson.fromJson(response.body(),new TypeToken<DataBase<ClassInfo>>(){}.getType());
                // A REQUEST_200 code with non-null class data reports the new class. A REQUEST_200
                // code with null data shows the creation-failed toast. Any other code shows the
                // server message.
                if(data.getCode()==RequestCode.REQUEST_200){
                    if (data.getData()!=null) {
                        mView.onCreateClassSuccess(data.getData());
                    }else {
                        mView.showToast("创建失败");
                    }
                }else {
                    mView.showToast(data.getMessage());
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

    /**
     * 查询可领取的vip班级
     */
    @Override
    public void selectCanGetVipClass(Map<String, String> map) {
        // No dialog is shown and no onError override is given, so on failure this presenter makes
        // no view call and StringCallback's own error handling applies.
        mTeacherModel.selectCanGetVipClass(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson=new Gson();
                // The reply data is read as a list of integers and handed to the view as parsed.
                DataBase<List<Integer>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<Integer>>>(){}.getType());
                mView.onGetCanGetVipClassSuccess(dataBase.getData());
            }
        });
    }
}
