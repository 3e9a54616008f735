/*
 * Single ranking share-total action taking String-valued request parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IPictureRankingPresenter {

    void addRankingShareTotal(Map<String, String> params);
}
