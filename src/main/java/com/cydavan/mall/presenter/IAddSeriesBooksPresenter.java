/*
 * Actions to list and create teacher books and add series; writes take Object-valued maps.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IAddSeriesBooksPresenter {

    void selectTeacherBookList(Map<String, String> params);

    void teacherCreateBooks(Map<String, Object> params);

    void addSeries2Books(Map<String, Object> params);
}
