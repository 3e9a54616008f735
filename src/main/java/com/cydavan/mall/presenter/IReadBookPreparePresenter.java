/*
 * Book detail lookup, collection add and delete, and a share-total update; only deleteCollection
 * takes an Object-valued map.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IReadBookPreparePresenter {

    void selectBookDetail(Map<String, String> params);

    void addCollection(Map<String, String> params);

    void deleteCollection(Map<String, Object> params);

    void addBookShareTotal(Map<String, String> params);
}
