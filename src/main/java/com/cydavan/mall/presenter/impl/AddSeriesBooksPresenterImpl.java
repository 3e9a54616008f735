/*
 * Drives the add-series-to-books screen. Each public method opens a loading dialog on the
 * activity, forwards its parameters to a TeacherModelImpl and handles the StringCallback reply. On
 * success the callback closes the dialog, parses the JSON body with Gson into a DataBase envelope
 * and calls a view method. On error it closes the dialog and shows a network error toast. Only
 * teacherCreateBooks and addSeries2Books compare the envelope code with REQUEST_200, and they show
 * the server message otherwise.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.IAddSeriesBooksPresenter;
import com.cydavan.mall.view.AddSeriesBooksActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class AddSeriesBooksPresenterImpl implements IAddSeriesBooksPresenter {

    private AddSeriesBooksActivity mView;
    /**
     * Built in the constructor; all three requests go through this one model instance.
     */
    private ITeacherModel mTeacherModel;

    public AddSeriesBooksPresenterImpl(AddSeriesBooksActivity view) {
        mView = view;
        mTeacherModel = new TeacherModelImpl();
    }

    @Override
    public void selectTeacherBookList(Map<String, String> params) {
        mView.showDialog("加载中...");
        mTeacherModel.selectTeacherBookList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissing before parsing means the dialog closes even if the parsing below
                // throws.
                mView.dismiss();

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic list type that erasure would
                // otherwise drop, so Gson builds TeacherBooks objects instead of generic maps.
                Type type = new TypeToken<DataBase<List<TeacherBooks>>>() {
                }.getType();
                DataBase<List<TeacherBooks>> dataBean = gson.fromJson(response.body(), type);
                // The data list is handed to the view without consulting the envelope code.
                mView.onGetTeacherBooksListSuccess(dataBean.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A fixed network message is shown; nothing from the failed response reaches the
                // user.
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void teacherCreateBooks(Map<String, Object> params) {
        mView.showDialog("创建中...");
        mTeacherModel.teacherCreateBooks(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                Type type = new TypeToken<DataBase<TeacherBooks>>() {
                }.getType();
                DataBase<TeacherBooks> dataBean = gson.fromJson(response.body(), type);
                // There are two failure outcomes: a non-200 code shows the server's own message,
                // while a 200 with null data shows a generic creation-failed toast.
                if (dataBean.getCode() == RequestCode.REQUEST_200) {
                    if (dataBean.getData() != null) {
                        mView.onCreateBooksSuccess(dataBean.getData());
                    } else {
                        mView.showToast("创建失败");
                    }
                } else {
                    mView.showToast(dataBean.getMessage());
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
    public void addSeries2Books(Map<String, Object> params) {
        mView.showDialog("添加中...");
        mTeacherModel.addSeries2Books(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                // A raw DataBase is enough here because only the code and the message are read,
                // never the data.
                Type type = new TypeToken<DataBase>() {
                }.getType();
                DataBase dataBean = gson.fromJson(response.body(), type);
                if (dataBean.getCode() == RequestCode.REQUEST_200) {
                    mView.onAddSeriesToBooksSuccess();
                } else {
                    mView.showToast(dataBean.getMessage());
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
