/*
 * Class book detail lookup, plus a free-receive count and a series receive, both carrying the
 * clicked row position.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IStudentClassBookDetailPresenter {

    void selectClassBookDetail(Map<String, String> params);

    void selectFreeReceiveCount(Map<String, String> params, int clickPosition);

    void receiveClassBooksSeries(Map<String, Object> params, int clickPosition);
}
