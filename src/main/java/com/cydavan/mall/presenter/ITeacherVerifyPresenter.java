/*
 * Image upload by path, plus teacher status and user info updates from String-valued parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface ITeacherVerifyPresenter {

    void uploadImage(String imagePath);

    void updateTeacherStatus(Map<String, String> params);

    void updateUserinfo(Map<String, String> params);
}
