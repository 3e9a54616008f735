/*
 * Sends GET requests through OkGo for a plan list and, with the caller's map as query parameters,
 * for one plan's details; each response goes straight to the caller's Callback.
 */
package com.cydavan.mall.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.cydavan.mall.model.IEliteTrainModel;

import java.util.Map;

public class EliteTrainModelImpl implements IEliteTrainModel{
    @Override
    public void selectEliteTrainPlan(Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/getPlanList")
                .execute(callback);
    }

    @Override
    public void selectElitePlanDetail(Map<String,String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/getPlanDetail")
                .params(params)
                .execute(callback);
    }
}
