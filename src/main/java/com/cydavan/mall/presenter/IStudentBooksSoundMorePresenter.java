/*
 * Single lookup of sound books from String-valued request parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IStudentBooksSoundMorePresenter {

    void selectSoundBooks(Map<String, String> params);
}
