/*
 * Declares two elite training queries that report through an OkGo Callback; the plan query takes
 * no parameters, and the detail query takes a string map.
 */
package com.cydavan.mall.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IEliteTrainModel {
    void selectEliteTrainPlan(Callback callback);

    void selectElitePlanDetail(Map<String,String> parmas,Callback callback);
}
