/*
 * Loads new-store entries page by page: each call builds a fresh BasePageRequest and calls
 * newStoreFind, and the callback sends the data list, or null on failure, to the response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.NewStoreEntity;
import com.cydavan.mall.entity.request.BasePageRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class NewStoreListDataSource extends BaseListAsyncDataSource<NewStoreEntity> {
    @Override
    protected RequestHandle loadPage(final ResponseSender<List<NewStoreEntity>> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();
        // The request is built per call with the given page and ROW rows, so loads share no
        // request state.
        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(page);
        basePageRequest.setRows(ROW);

        httpApiModel.newStoreFind(basePageRequest, new OnModelCallback<ListResponse<NewStoreEntity>>() {
            @Override
            public void doSuccess(ListResponse<NewStoreEntity> newStoreEntities) {
                // updateHasMore gets the full response, paging fields included.
                updateHasMore(newStoreEntities);
                responseSender.sendData(newStoreEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        // Null is returned instead of a RequestHandle.
        return null;
    }
}
