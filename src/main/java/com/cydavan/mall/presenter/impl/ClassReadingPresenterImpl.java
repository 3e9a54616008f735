/*
 * Loads a class's reading situation. The ClassReadingFragment's map goes to
 * TeacherModelImpl.selectClassReading while a loading dialog is shown. The reply is parsed with
 * Gson into a list of ReadingSituation and returned to the view. A failure closes the dialog and
 * shows a network-error toast.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.ReadingSituation;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.IClassReadingPresenter;
import com.cydavan.mall.view.ClassReadingFragment;

import java.util.List;
import java.util.Map;

/**
 * 阅读概况
 */
public class ClassReadingPresenterImpl implements IClassReadingPresenter {
    /**
     * Fragment that receives the reading list.
     */
    private ClassReadingFragment mView;
    private ITeacherModel mTeacherModel;

    public ClassReadingPresenterImpl(ClassReadingFragment classReadingFragment){
        this.mView=classReadingFragment;
        mTeacherModel=new TeacherModelImpl();
    }
    /**
     * 查询班级阅读情况
     */
    @Override
    public void selectClassReading(Map<String, String> map) {
        mView.showDialog("加载中...");
        mTeacherModel.selectClassReading(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<List<ReadingSituation>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<ReadingSituation>>>(){}.getType());
                // The list goes to the view without a reply-code check, so a body lacking data
                // reaches the view as null.
                mView.onGetClassReadingSituationSuccess(dataBase.getData());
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
