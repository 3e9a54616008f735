/*
 * Presenter for the create-class activity. It shows a creating dialog, sends the map through
 * TeacherModelImpl.createClass, and parses the reply into a DataBase of ClassInfo. It then reports
 * the new class or shows a toast. The flow matches createClass in ClassMemberPresenterImpl, with
 * the activity as the view.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.ICreateClassPresenter;
import com.cydavan.mall.view.CreateClassActivity;

import java.util.Map;

/**
 * 创建班级
 */
public class CreateClassPresenterImpl implements ICreateClassPresenter {
    /**
     * Activity that receives the created class or the toast.
     */
    private CreateClassActivity mView;
    /**
     * Created once in the constructor for this presenter's single request.
     */
    private ITeacherModel mTeacherModel;

    public CreateClassPresenterImpl(CreateClassActivity createClassActivity){
        this.mView=createClassActivity;
        mTeacherModel=new TeacherModelImpl();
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
                // A REQUEST_200 code with data reports the class. A REQUEST_200 code with null
                // data shows the creation-failed toast. Any other code shows the server message.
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
}
