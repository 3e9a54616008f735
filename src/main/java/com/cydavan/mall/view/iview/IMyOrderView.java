/*
 * A single callback that delivers the user's order records as a list of OrderData.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.OrderData;

import java.util.List;

public interface IMyOrderView {
    void onGetOrderRecordSuccess(List<OrderData> orderDataList);
}
