/*
 * Drives the class-book detail screen. Each method shows a progress dialog on the view and hands
 * its parameters to a StudentModelImpl. In the OkGo StringCallback, it dismisses the dialog,
 * parses the JSON body with Gson into a DataBase envelope and calls back a view method. The three
 * requests share only the view and model fields and can be issued in any order. Every transport
 * error ends in the same dismiss-and-toast path.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.ClassSeries;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.IStudentModel;
import com.cydavan.mall.model.impl.StudentModelImpl;
import com.cydavan.mall.presenter.IStudentClassBookDetailPresenter;
import com.cydavan.mall.view.StudentClassBookDetailActivity;

import java.util.List;
import java.util.Map;

public class StudentClassBookDetailPresenterImpl implements IStudentClassBookDetailPresenter {

    /**
     * The activity itself is held as the view, so each callback acts on it once its request
     * completes; the presenter keeps this reference for its whole life.
     */
    private StudentClassBookDetailActivity mView;
    private IStudentModel mStudentModel;

    public StudentClassBookDetailPresenterImpl(StudentClassBookDetailActivity view) {
        mView = view;
        mStudentModel = new StudentModelImpl();
    }

    @Override
    public void selectClassBookDetail(Map<String, String> params) {
        mView.showDialog("加载中...");

        mStudentModel.selectClassBookDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<ClassSeries> type, so
                // Gson builds ClassSeries objects rather than maps. The code field is not read
                // here, so the view gets whatever data was parsed, which can be null if the body
                // has no data.
                DataBase<List<ClassSeries>> dataBase =
                        gson.fromJson(response.body(), new TypeToken<DataBase<List<ClassSeries>>>() {
                        }.getType());

                mView.onGetClassSeriesSuccess(dataBase.getData());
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
    public void receiveClassBooksSeries(Map<String, Object> params, final int position) {
        mView.showDialog("领取中...");
        mStudentModel.receiveClassBooksSeries(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                // The raw DataBase type is enough here because only code and message are read; the
                // data payload is ignored.
                DataBase dataBase = gson.fromJson(response.body(), new TypeToken<DataBase>() {}.getType());

                // Only REQUEST_200 counts as a successful claim. Any other code shows the server's
                // message, and the view is not told about the position.
                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.onReceiveClassBookSeriesSuccess(position);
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
    public void selectFreeReceiveCount(Map<String, String> params, final int position) {
        mView.showDialog("查询中...");
        mStudentModel.selectFreeReceiveCount(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                // The data is an Integer count. It is handed back together with the captured
                // position so the view can act on the row that triggered the query.
                DataBase<Integer> dataBase = gson.fromJson(response.body(), new TypeToken<DataBase<Integer>>() {}.getType());

                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.onGetFreeReceiveCountCallback(dataBase.getData(), position);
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
