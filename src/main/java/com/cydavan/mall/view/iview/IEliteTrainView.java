/*
 * Success callbacks for elite training: the banner list, the list of training plans, and the
 * detail of one plan.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.BookBanner;
import com.cydavan.mall.bean.EliteTrainPlan;

import java.util.List;

public interface IEliteTrainView {
    void onGetEliteTrainBannerSuccess(List<BookBanner> bannerList);
    void onGetEliteTrainPlanSuccess(List<EliteTrainPlan> eliteTrainPlanList);
    void onGetElitePlanDetailSuccess(EliteTrainPlan eliteTrainPlan);
}
