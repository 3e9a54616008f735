/*
 * Presenter without a view that sends a JSON string through BookModelImpl.updateCrl. On success it
 * posts the string event refresh_crl on the default EventBus.
 */
package com.cydavan.mall.presenter.impl;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.model.IBookModel;
import com.cydavan.mall.model.impl.BookModelImpl;
import com.cydavan.mall.presenter.IQuestionPresenter;

import org.greenrobot.eventbus.EventBus;

public class QuestionPresenterImpl implements IQuestionPresenter {
    private IBookModel bookModel;

    public QuestionPresenterImpl(){
        bookModel=new BookModelImpl();
    }

    /**
     * 更新crl
     */
    @Override
    public void updateCrl(String json) {
        bookModel.updateCrl(json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Posted as a plain String, so any subscriber taking String events receives it;
                // failures post nothing.
                EventBus.getDefault().post("refresh_crl");
            }
        });
    }
}
