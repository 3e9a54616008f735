/*
 * Sends one share-count increment for the audiobook ranking. Success and error both dismiss the
 * dialog and call the same view callback, so the screen goes on whether or not the request worked.
 */
package com.cydavan.mall.presenter.impl;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.model.IRankingModel;
import com.cydavan.mall.model.impl.RankingModelImpl;
import com.cydavan.mall.presenter.ISoundRankingPresenter;
import com.cydavan.mall.view.SoundRankingActivity;

import java.util.Map;

/**
 * 有声读物排行榜
 */

public class SoundRankingPresenterImpl implements ISoundRankingPresenter {

    private SoundRankingActivity mView;
    private IRankingModel mRankingModel;

    public SoundRankingPresenterImpl(SoundRankingActivity mView) {
        this.mView = mView;
        mRankingModel = new RankingModelImpl();
    }

    @Override
    public void addRankingShareTotal(Map<String, String> params) {
        mView.showDialog("加载中...");
        mRankingModel.addRankingShareTotal(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // Nothing from the response body is read; the call only signals that the request
                // finished.
                mView.onShareTotalAddSuccess();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A failure is reported the same way as success.
                mView.onShareTotalAddSuccess();
            }
        });
    }
}
