/*
 * Reports a share to the ranking model. It opens a loading dialog and calls
 * RankingModelImpl.addRankingShareTotal with the map. On either outcome it closes the dialog and
 * calls onShareTotalAddSuccess.
 */
package com.cydavan.mall.presenter.impl;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.model.IRankingModel;
import com.cydavan.mall.model.impl.RankingModelImpl;
import com.cydavan.mall.presenter.IPictureRankingPresenter;
import com.cydavan.mall.view.PictureRankingActivity;

import java.util.Map;

public class PictureRankingPresenterImpl implements IPictureRankingPresenter {
    private PictureRankingActivity mView;
    private IRankingModel mRankingModel;

    public PictureRankingPresenterImpl(PictureRankingActivity pictureRankingActivity){
        this.mView=pictureRankingActivity;
        mRankingModel=new RankingModelImpl();
    }
    /**
     * 累计添加分享统计
     */
    @Override
    public void addRankingShareTotal(Map<String, String> map) {
        mView.showDialog("加载中...");
        mRankingModel.addRankingShareTotal(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                // The response body is never read; only the arrival of a reply matters.
                mView.onShareTotalAddSuccess();
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // Failure ends the same way as success, so the activity carries on whether or not
                // the share was recorded.
                mView.onShareTotalAddSuccess();
            }
        });
    }
}
