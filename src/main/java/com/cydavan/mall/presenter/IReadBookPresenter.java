package com.cydavan.mall.presenter;

import java.util.Map;

/**
 * Downloads and selection are keyed by an int resourceId, not by a parameter map.
 */
public interface IReadBookPresenter {

    void downloadBookSource(int resourceId);

    void downloadCurrentPage(int resourceId, int nowPage);

    void selectBook(int resourceId);

    void saveUserSettings(Map<String, Object> params);

    void uploadReadTimeLength(Map<String, String> params);
}
