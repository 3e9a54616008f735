/*
 * Fetches the detail of one store by the id fixed at construction, ignoring the page argument; the
 * callback forwards the single result, or null, to the response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.StoreDetailEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class JiGouDetailDataSource
        extends BaseAsyncDataSource<StoreDetailEntity> {

    private int storeId;

    public JiGouDetailDataSource(int storeId) {
        this.storeId = storeId;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<StoreDetailEntity> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();
        // The storeId field is the only input, so repeated loads request the same store.
        httpApiModel.storeDetail(storeId, new OnModelCallback<StoreDetailEntity>() {
            @Override
            public void doSuccess(StoreDetailEntity retObj) {
                responseSender.sendData(retObj);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        // No RequestHandle is returned.
        return null;
    }
}
