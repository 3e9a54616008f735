/*
 * A single success callback that delivers a class's reading situation list.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.ReadingSituation;

import java.util.List;

public interface IClassReadingView {
    void onGetClassReadingSituationSuccess(List<ReadingSituation> readingSituationList);
}
