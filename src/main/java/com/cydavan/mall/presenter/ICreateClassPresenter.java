/*
 * Single action that creates a class from Object-valued request parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface ICreateClassPresenter {

    void createClass(Map<String, Object> params);
}
