/*
 * Declares one success callback, carrying no data, for incrementing the share total.
 */
package com.cydavan.mall.view.iview;

public interface ISoundRankingView {
    void onShareTotalAddSuccess();
}
