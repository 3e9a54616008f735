package com.cydavan.mall.presenter;

import java.util.Map;

/**
 * Only the class and series list queries carry a list row position alongside their parameters.
 */
public interface IClassBooksPresenter {

    void selectTeacherClass(Map<String, String> params, int position);

    void selectBooksSeriesList(Map<String, String> params, int position);

    void selectTeacherBookList(Map<String, String> params);

    void teacherCreateBooks(Map<String, Object> params);

    void distribute2class(Map<String, Object> params);

    void deleteTeacherBooks(Map<String, Object> params);
}
