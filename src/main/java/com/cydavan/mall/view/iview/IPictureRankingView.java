/*
 * A single callback, carrying no data, that signals a share total was increased.
 */
package com.cydavan.mall.view.iview;

public interface IPictureRankingView {
    void onShareTotalAddSuccess();
}
