/*
 * Single student class comparison lookup from String-valued request parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IStudentClassComparePresenter {

    void selectStudentClassCompare(Map<String, String> params);
}
