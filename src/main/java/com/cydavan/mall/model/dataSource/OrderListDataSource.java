/*
 * Loads orders page by page with an OrderRequest that the caller supplies and that is reused for
 * every load. loadPage writes the page and ROW into it and calls orderFind, and the callback
 * forwards the data list or null.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.entity.request.OrderRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

/**
 * 订单DataSource
 */

public class OrderListDataSource extends BaseListAsyncDataSource<OrderEntitiy> {

    private OrderRequest orderRequest;

    public OrderListDataSource(OrderRequest orderRequest) {
        this.orderRequest = orderRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<OrderEntitiy>> responseSender, int page) {

        // This changes the caller's object, which keeps the last page and ROW written here.
        orderRequest.setPage(page);
        orderRequest.setRows(ROW);

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.orderFind(orderRequest, new OnModelCallback<ListResponse<OrderEntitiy>>() {
            @Override
            public void doSuccess(ListResponse<OrderEntitiy> orderEntitiys) {
                // updateHasMore sees the whole response before the list is sent.
                updateHasMore(orderEntitiys);
                responseSender.sendData(orderEntitiys.getDataList());
            }

            @Override
            public void doFailed(String message) {
                // Null is sent on failure, and the message is dropped.
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
