/*
 * Pages through coupons using a CouponListRequest supplied by the caller, which carries the
 * filters. Each loadPage writes the page and ROW into that request and queries
 * HttpApiModel.couponFind. It then updates hasMore from the ListResponse and sends its data list,
 * or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.entity.request.CouponListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class CouponListDataSource extends BaseListAsyncDataSource<CouponEntity> {

    /**
     * Held by reference, so the page and rows written on each load also change the object the
     * caller passed in.
     */
    public CouponListRequest couponListRequest;


    public CouponListDataSource(CouponListRequest couponListRequest) {
        super();
        this.couponListRequest = couponListRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<CouponEntity>> responseSender, int page) {
        couponListRequest.setPage(page);
        couponListRequest.setRows(ROW);

        HttpApiModel httpApiModel = new HttpApiModel();

        httpApiModel.couponFind(couponListRequest, new OnModelCallback<ListResponse<CouponEntity>>() {
            @Override
            public void doSuccess(ListResponse<CouponEntity> couponListEntities) {
                updateHasMore(couponListEntities);
                responseSender.sendData(couponListEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
