/*
 * Maps student-side class and book operations onto OkGo requests that report to the caller's
 * Callback. Every method taking a String map is a GET that sends the map as query parameters.
 * Every method taking an Object map is a POST whose map Gson turns into a JSON body. No state is
 * kept, and nothing here orders the calls.
 */
package com.cydavan.mall.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.cydavan.mall.model.IStudentModel;

import java.util.Map;

public class StudentModelImpl implements IStudentModel {
    @Override
    public void selectStudentClass(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/getClassList")
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectStudentClassBook(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/getBooksList")
                .params(params)
                .execute(callback);
    }

    /**
     * The map goes out as one JSON object, so its keys become top-level fields and nested maps or
     * lists become nested JSON.
     */
    @Override
    public void studentExitClass(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/ext/removeUserClass")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectClassBookDetail(Map<String, String> classBookSeriesQueryParams, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/getBooksSeries")
                .params(classBookSeriesQueryParams)
                .execute(callback);
    }

    /**
     * A new Gson is built for each call, so no serializer settings carry over between requests.
     */
    @Override
    public void receiveClassBooksSeries(Map<String, Object> seriesClaimParams, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/ext/receiveBooks")
                .upJson(new Gson().toJson(seriesClaimParams))
                .execute(callback);
    }

    @Override
    public void selectClassDetail(Map<String, String> classDetailParams, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/getClassById")
                .params(classDetailParams)
                .execute(callback);
    }

    @Override
    public void joinClass(Map<String, Object> joinClassParams, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/ext/addUserClass")
                .upJson(new Gson().toJson(joinClassParams))
                .execute(callback);
    }

    /**
     * Returns nothing itself; the comparison result arrives only through the Callback.
     */
    @Override
    public void selectStudentClassCompare(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/contrastClass")
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectFreeReceiveCount(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/ext/receiveBooksCount")
                .params(params)
                .execute(callback);
    }
}
