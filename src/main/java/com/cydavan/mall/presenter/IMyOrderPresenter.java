/*
 * Single lookup of order records from String-valued request parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IMyOrderPresenter {
    void selectOrderRecord(Map<String, String> params);
}
