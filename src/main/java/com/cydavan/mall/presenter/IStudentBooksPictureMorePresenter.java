/*
 * Single lookup of picture books from String-valued request parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IStudentBooksPictureMorePresenter {

    void selectPictureBooks(Map<String, String> params);
}
