/*
 * Teacher class comparison lookup, and a VIP receive action taking Object-valued parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface ITeacherClassComparePresenter {

    void selectTeacherClassCompare(Map<String, String> params);

    void teacherReceiveVip(Map<String, Object> params);
}
