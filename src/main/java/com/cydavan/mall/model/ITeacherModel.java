/*
 * Declares sixteen teacher-side operations, each taking a parameter map and an OkGo Callback for
 * the result. The first eight, the select queries, take String-valued maps. The remaining eight
 * create, delete, distribute, appeal or claim data and take Object-valued maps, so values that are
 * not strings can be passed.
 */
package com.cydavan.mall.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ITeacherModel {
    void selectTeacherClass(Map<String,String> params, Callback callback);
    void selectTeacherClassCompare(Map<String,String> params, Callback callback);
    void selectTeacherBookList(Map<String,String> params, Callback callback);
    void selectClassMember(Map<String,String> params, Callback callback);
    void selectBooksSeriesList(Map<String,String> params, Callback callback);
    void selectClassReading(Map<String,String> params, Callback callback);
    void selectBooksSeriesReadSituation(Map<String,String> params, Callback callback);
    void selectCanGetVipClass(Map<String,String> params, Callback callback);
    void teacherCreateBooks(Map<String,Object> params, Callback callback);
    void createClass(Map<String,Object> params, Callback callback);
    void deleteClassAndStudent(Map<String,Object> params, Callback callback);
    void addSeries2Books(Map<String,Object> params, Callback callback);
    void distribute2class(Map<String,Object> params, Callback callback);
    void teacherAppeal(Map<String,Object> params, Callback callback);
    void teacherReceiveVip(Map<String,Object> params, Callback callback);
    void deleteTeacherBooks(Map<String,Object> params, Callback callback);
}
