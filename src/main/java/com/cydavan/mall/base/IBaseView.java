package com.cydavan.mall.base;

/**
 * What every presenter view can be told: a request failed, with the message to show.
 */
public interface IBaseView {
    void doFailed(String msg);
}
