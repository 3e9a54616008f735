package com.cydavan.mall.presenter;

/**
 * Takes the crl value as a plain String rather than a parameter map.
 */
public interface IQuestionPresenter {
    void updateCrl(String crl);
}
