/*
 * Fetches one order by the order number passed at construction, ignoring the page argument; the
 * callback sends the order, or null on failure, to the response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class OrderDetailDataSource extends BaseAsyncDataSource<OrderEntitiy> {
    private String orderNo;

    public OrderDetailDataSource(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<OrderEntitiy> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();

        // Every reload asks for the same orderNo.
        httpApiModel.orderDetail(orderNo, new OnModelCallback<OrderEntitiy>() {
            @Override
            public void doSuccess(OrderEntitiy orderEntitiy) {
                // hasMore is set to false on success only; the failure path leaves it as it was.
                hasMore = false;
                responseSender.sendData(orderEntitiy);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
