/*
 * Loads the user's picture-book shelf through the model's selectBookshelf. It parses the response
 * into DataBase<UserShelf> and hands the data to the fragment. A failed request passes null, so
 * the fragment has one callback for both outcomes. Which shelf comes back depends only on the
 * params passed in, because the same model call serves the audiobook shelf too.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.UserShelf;
import com.cydavan.mall.model.IBookModel;
import com.cydavan.mall.model.impl.BookModelImpl;
import com.cydavan.mall.presenter.IStudentBooksPictureMorePresenter;
import com.cydavan.mall.view.StudentBooksPictureMoreFragment;

import java.util.Map;

/**
 * 我的-绘本-更多
 */

public class StudentBooksPictureMorePresenterImpl implements IStudentBooksPictureMorePresenter {

    private StudentBooksPictureMoreFragment mView;
    private IBookModel mBookModel;

    public StudentBooksPictureMorePresenterImpl(StudentBooksPictureMoreFragment mView) {
        this.mView = mView;
        mBookModel = new BookModelImpl();
    }

    @Override
    public void selectPictureBooks(Map<String, String> params) {
        // The dialog is dismissed in both callbacks before the view is updated.
        mView.showDialog("加载中...");
        mBookModel.selectBookshelf(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase<UserShelf> dataBase = gson.fromJson(response.body(), new TypeToken<DataBase<UserShelf>>() {
                }.getType());
                // The data may be null when the body lacks it, and the view gets null just as it
                // does on error.
                mView.onGetBooksListSuccess(dataBase.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // Null marks a failed load to the fragment.
                mView.onGetBooksListSuccess(null);
            }
        });
    }
}
