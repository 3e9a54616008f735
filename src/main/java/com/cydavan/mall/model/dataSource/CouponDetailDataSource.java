/*
 * Fetches the detail of one coupon, identified by the id given at construction, as a single object
 * for the async data-source base class.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CouponDetailEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class CouponDetailDataSource extends BaseAsyncDataSource<CouponDetailEntity> {

    private int couponId;

    public CouponDetailDataSource (int couponId) {
        super();
        this.couponId = couponId;
    }


    /**
     * The page argument is ignored, so every load fetches the same coupon again. Success passes
     * the entity through and failure sends null. Null is returned in place of a request handle.
     */
    @Override
    protected RequestHandle loadPage(final ResponseSender<CouponDetailEntity> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();

        httpApiModel.getCouponDetail(couponId, new OnModelCallback<CouponDetailEntity>() {
            @Override
            public void doSuccess(CouponDetailEntity couponDetailEntity) {
                responseSender.sendData(couponDetailEntity);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
