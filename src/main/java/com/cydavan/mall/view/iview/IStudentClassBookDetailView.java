/*
 * Success callbacks for class series, the free-receive count and receiving a series. The last two
 * echo the itemIndex they concern.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.ClassSeries;

import java.util.List;

public interface IStudentClassBookDetailView {
    void onGetClassSeriesSuccess(List<ClassSeries> classSeriesList);
    void onGetFreeReceiveCountCallback(Integer freeReceiveCount, int itemIndex);
    void onReceiveClassBookSeriesSuccess(int itemIndex);
}
