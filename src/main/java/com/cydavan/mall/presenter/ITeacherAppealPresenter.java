/*
 * Image upload by file path, and appeal submission from Object-valued parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface ITeacherAppealPresenter {

    void uploadImage(String imagePath);

    void teacherAppeal(Map<String, Object> params);
}
