/*
 * Reports a picture ranking share through the ranking model while a loading dialog is shown. Both
 * callbacks close the dialog and then call onShareTotalAddSuccess, and neither of them reads the
 * response body.
 */
package com.cydavan.mall.presenter;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.model.IRankingModel;
import com.cydavan.mall.model.impl.RankingModelImpl;
import com.cydavan.mall.view.PictureRankingActivity;

import java.util.Map;

public class PictureRankingPresenterImpl implements IPictureRankingPresenter {

    private PictureRankingActivity mView;
    private IRankingModel mRankingModel;

    public PictureRankingPresenterImpl(PictureRankingActivity view) {
        mView = view;
        // The model is created here rather than passed in, so this presenter always talks to
        // RankingModelImpl.
        mRankingModel = new RankingModelImpl();
    }

    @Override
    public void addRankingShareTotal(Map<String, String> params) {
        mView.showDialog("加载中...");
        mRankingModel.addRankingShareTotal(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();

                mView.onShareTotalAddSuccess();
            }

            @Override
            public void onError(Response<String> response) {
                // The callback's inherited error handling runs before the view is touched.
                super.onError(response);
                mView.dismiss();

                mView.onShareTotalAddSuccess();
            }
        });
    }
}
