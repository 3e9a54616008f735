/*
 * Three elite training lookups: banner, plan list with no parameters, and plan detail.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IEliteTrainPresenter {

    void selectEliteTrainBanner(Map<String, String> params);
    void selectEliteTrainPlan();
    void selectElitePlanDetail(Map<String, String> params);
}
