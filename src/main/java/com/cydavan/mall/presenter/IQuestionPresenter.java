package com.cydavan.mall.presenter;

/**
 * Takes a ready JSON body as a plain String rather than a parameter map.
 */
public interface IQuestionPresenter {
    void updateCrl(String json);
}
