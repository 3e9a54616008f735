package com.cydavan.mall.presenter;

import java.util.Map;

/**
 * Downloads and selection are keyed by an int bookId, not by a parameter map.
 */
public interface IReadBookPresenter {

    void downloadBookSource(int bookId);

    void downloadCurrentPage(int bookId, int nowPage);

    void selectBook(int bookId);

    void saveUserSettings(Map<String, Object> params);

    void uploadReadTimeLength(Map<String, String> params);
}
