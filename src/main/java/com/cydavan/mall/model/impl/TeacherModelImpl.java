/*
 * Maps teacher-side class and book operations onto OkGo requests, each reporting to the caller's
 * Callback. Every method taking a String map is a GET that sends the map as query parameters.
 * Every method taking an Object map is a POST whose map a fresh Gson instance serializes into the
 * JSON body. The class has no fields, no shared state and no required call order.
 */
package com.cydavan.mall.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.cydavan.mall.model.ITeacherModel;

import java.util.Map;

public class TeacherModelImpl implements ITeacherModel {

    @Override
    public void createClass(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/addClass")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectTeacherClass(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/getClassList")
                .params(params)
                .execute(callback);
    }

    /**
     * The map holds String values only, so numbers must be converted by the caller before they
     * become query parameters.
     */
    @Override
    public void selectClassMember(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/classReadByUser")
                .params(params)
                .execute(callback);
    }

    @Override
    public void deleteClassAndStudent(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/manageClass")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectTeacherClassCompare(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/contrastClass")
                .params(params)
                .execute(callback);
    }

    /**
     * Sent as JSON like the other POSTs; with Gson's default settings, a null value in the map is
     * left out of the body.
     */
    @Override
    public void teacherReceiveVip(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/receiveVip")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void selectClassReading(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/classReadByDay")
                .params(params)
                .execute(callback);
    }

    @Override
    public void selectTeacherBookList(Map<String, String> queryBookParams, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/booksList")
                .params(queryBookParams)
                .execute(callback);
    }

    /**
     * An empty map gives a GET with no query parameters.
     */
    @Override
    public void selectBooksSeriesList(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/getBooksSeries")
                .params(params)
                .execute(callback);
    }

    @Override
    public void teacherCreateBooks(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/addBooks")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void deleteTeacherBooks(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/managerBooks")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * The map is serialized before the request is queued, so later changes to the map do not
     * affect the body that is sent.
     */
    @Override
    public void distribute2class(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/addCusBooksClass")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * Like every GET here, the request is queued by execute, and this method returns before any
     * response arrives.
     */
    @Override
    public void selectBooksSeriesReadSituation(Map<String, String> queryClassReadParams, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/classReadBySeries")
                .params(queryClassReadParams)
                .execute(callback);
    }

    /**
     * Gson writes the map entries in the map's own iteration order.
     */
    @Override
    public void teacherAppeal(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/saveAppeal")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    /**
     * Results come only through the Callback; the method itself returns nothing.
     */
    @Override
    public void selectCanGetVipClass(Map<String, String> params, Callback callback) {
        OkGo.get("https://pub.api.shop.example/pbook/teacher/getVipClass")
                .params(params)
                .execute(callback);
    }

    @Override
    public void addSeries2Books(Map<String, Object> params, Callback callback) {
        OkGo.post("https://pub.api.shop.example/pbook/teacher/addCusBooksSeries")
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }
}
