/*
 * Pages the user's favourite stores with the same flow as the favourite course list. Each page
 * gets a fresh FavoriteStoreRequest holding the page and ROW, followed by a favoriteStoreFind
 * call. The data list, or null, is then sent through the ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.FavoriteStoreEntity;
import com.cydavan.mall.entity.request.FavoriteStoreRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class FavoriteStoreDataSource extends BaseListAsyncDataSource<FavoriteStoreEntity> {


    @Override
    protected RequestHandle loadPage(ResponseSender<List<FavoriteStoreEntity>> responseSender, int page) {

        // Built per call, so repeated loads never share this request's state.
        FavoriteStoreRequest favoriteStoreRequest = new FavoriteStoreRequest();
        favoriteStoreRequest.setPage(page);
        favoriteStoreRequest.setRows(ROW);

        new HttpApiModel().favoriteStoreFind(favoriteStoreRequest, new OnModelCallback<ListResponse<FavoriteStoreEntity>>() {
            @Override
            public void doSuccess(ListResponse<FavoriteStoreEntity> favoriteStoreEntities) {
                updateHasMore(favoriteStoreEntities);
                responseSender.sendData(favoriteStoreEntities.getDataList());
            }

            // A failed request sends null and leaves hasMore unchanged.
            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }
}
