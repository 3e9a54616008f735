/*
 * Declares nine student-side operations, each taking a parameter map and an OkGo Callback that
 * receives the result. The read queries use String-valued maps, while receiveClassBooksSeries,
 * joinClass and studentExitClass take Object-valued maps.
 */
package com.cydavan.mall.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IStudentModel {
    void selectStudentClass(Map<String,String> params, Callback callback);
    void selectStudentClassCompare(Map<String,String> params, Callback callback);
    void selectStudentClassBook(Map<String,String> params, Callback callback);
    void selectClassDetail(Map<String,String> params, Callback callback);
    void selectClassBookDetail(Map<String,String> params, Callback callback);
    void receiveClassBooksSeries(Map<String,Object> params, Callback callback);
    void selectFreeReceiveCount(Map<String,String> params, Callback callback);
    void joinClass(Map<String,Object> params, Callback callback);
    void studentExitClass(Map<String,Object> params, Callback callback);
}
