/*
 * Binds an IView to BasePresenter; the view contract reports a picture upload failure with a
 * message, or success with a result.
 */
package com.cydavan.mall.presenter;

import com.cydavan.mall.base.BasePresenter;
import com.cydavan.mall.base.IBaseView;

public class SubPresenter extends BasePresenter<SubPresenter.IView> {
    public SubPresenter(SubPresenter.IView iView) {
        super(iView);
    }

    public interface IView extends IBaseView {

        void uploadPicsFailed(String msg);

        void uploadPicsSuccess(String result);

    }
}
