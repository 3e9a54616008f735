/*
 * Serves the book reading-status screen, running four teacher queries through one
 * TeacherModelImpl. Each method opens a loading dialog and passes its parameters to the model. On
 * success the callback closes the dialog, parses the body with Gson into a DataBase envelope
 * wrapping a list, and hands that list to the matching view method. None of the four reads the
 * envelope code. On error each one closes the dialog and shows a network error toast, and the
 * presenter keeps no state between calls.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.BooksSeriesReadSituation;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.TeacherBooksDetail;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.IBooksReadSituationPresenter;
import com.cydavan.mall.view.BooksReadSituationActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BooksReadSituationPresenterImpl implements IBooksReadSituationPresenter {

    private BooksReadSituationActivity mView;
    /**
     * Built in the constructor and shared by all four queries; requests go out in whatever order
     * the view calls them.
     */
    private ITeacherModel mTeacherModel;

    public BooksReadSituationPresenterImpl(BooksReadSituationActivity view) {
        mView = view;
        mTeacherModel = new TeacherModelImpl();
    }

    @Override
    public void selectTeacherClass(Map<String, String> params) {
        mView.showDialog("加载中...");
        mTeacherModel.selectTeacherClass(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Closing the dialog first means it closes even if the parsing below throws.
                mView.dismiss();

                Gson gson = new Gson();
                // The TypeToken subclass keeps List<ClassInfo> at runtime, so Gson builds
                // ClassInfo objects rather than maps.
                Type type = new TypeToken<DataBase<List<ClassInfo>>>() {
                }.getType();
                DataBase<List<ClassInfo>> dataBean = gson.fromJson(response.body(), type);
                mView.onGetClassSuccess(dataBean.getData());

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // Every error path here shows the same fixed toast; no response detail is
                // surfaced.
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void selectTeacherBooksList(Map<String, String> params) {
        mView.showDialog("加载中...");
        // The model method is named selectTeacherBookList, singular, unlike this presenter method.
        mTeacherModel.selectTeacherBookList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                // Parses the same books list shape as the add-series screen and feeds
                // onGetTeacherBooksListSuccess.
                Type type = new TypeToken<DataBase<List<TeacherBooks>>>() {
                }.getType();
                DataBase<List<TeacherBooks>> dataBean = gson.fromJson(response.body(), type);
                mView.onGetTeacherBooksListSuccess(dataBean.getData());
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
    public void selectBooksSeriesList(Map<String, String> params) {
        mView.showDialog("加载中...");
        mTeacherModel.selectBooksSeriesList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                // Series come back as TeacherBooksDetail items, so the view receives detail
                // objects rather than a separate series type.
                Type type = new TypeToken<DataBase<List<TeacherBooksDetail>>>() {
                }.getType();
                DataBase<List<TeacherBooksDetail>> dataBean = gson.fromJson(response.body(), type);
                mView.onGetTeacherBooksDetailSuccess(dataBean.getData());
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
    public void selectBooksSeriesReadSituation(Map<String, String> params) {
        mView.showDialog("加载中...");
        mTeacherModel.selectBooksSeriesReadSituation(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                Gson gson = new Gson();
                // The declared list type must match the JSON array under data, or Gson throws a
                // JsonSyntaxException inside this callback.
                Type type = new TypeToken<DataBase<List<BooksSeriesReadSituation>>>() {
                }.getType();
                DataBase<List<BooksSeriesReadSituation>> dataBean = gson.fromJson(response.body(), type);
                mView.onGetBooksSeriesReadSituationSuccess(dataBean.getData());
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
