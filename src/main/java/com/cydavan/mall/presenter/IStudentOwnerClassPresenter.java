package com.cydavan.mall.presenter;

import java.util.Map;

/**
 * Only selectStudentClassBook takes a list row position; exit and join take Object-valued maps.
 */
public interface IStudentOwnerClassPresenter {

    void selectStudentClass(Map<String, String> params);

    void selectStudentClassBook(Map<String, String> params, int position);

    void selectClassDetail(Map<String, String> params);

    void studentExitClass(Map<String, Object> params);

    void joinClass(Map<String, Object> params);
}
