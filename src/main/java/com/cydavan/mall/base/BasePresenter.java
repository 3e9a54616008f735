package com.cydavan.mall.base;

/**
 * Presenter holding the view it reports to.
 */
public class BasePresenter<V extends IBaseView> {

    protected V iView;

    public BasePresenter(V iView) {
        this.iView = iView;
    }
}
