/*
 * Four lookups with String-valued parameters: teacher classes, teacher books, book series, and
 * each series' reading status.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IBooksReadSituationPresenter {

    void selectTeacherClass(Map<String, String> params);

    void selectTeacherBooksList(Map<String, String> params);

    void selectBooksSeriesList(Map<String, String> params);

    void selectBooksSeriesReadSituation(Map<String, String> params);
}
