/*
 * Loads a store's videos page by page. Each loadPage call sends the store id, the page number and
 * ROW through a new HttpApiModel, then sends the page's list, or null when the request fails.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class StoreVideoDataSource extends BaseListAsyncDataSource<PicEntity> {
    private int storeId;

    public StoreVideoDataSource(int storeId) {
        this.storeId = storeId;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<PicEntity>> responseSender, final int page) {

        HttpApiModel model = new HttpApiModel();
        model.storeVideoFind(storeId, page, ROW, new OnModelCallback<ListResponse<PicEntity>>() {

            @Override
            public void doSuccess(ListResponse<PicEntity> picEntities) {
                // The whole response, not only its list, goes to updateHasMore, and this happens
                // before the list is sent.
                updateHasMore(picEntities);
                responseSender.sendData(picEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }

}
