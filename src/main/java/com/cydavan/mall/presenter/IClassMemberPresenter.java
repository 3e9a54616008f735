package com.cydavan.mall.presenter;

import java.util.Map;

/**
 * Only selectClassMember takes a list row position; the writes take Object-valued maps.
 */
public interface IClassMemberPresenter {

    void selectClassMember(Map<String, String> params, int position);

    void selectTeacherClass(Map<String, String> params);

    void selectCanGetVipClass(Map<String, String> params);

    void createClass(Map<String, Object> params);

    void deleteClassAndStudent(Map<String, Object> params);
}
