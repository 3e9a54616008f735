/*
 * Single ranking share-total action taking String-valued parameters, the same shape as the picture
 * ranking contract.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface ISoundRankingPresenter {

    void addRankingShareTotal(Map<String, String> params);
}
