/*
 * Loads a store's pictures page by page for a list view. Each loadPage call makes a new
 * HttpApiModel request with the store id, the page number and the base class's ROW size, then
 * sends the page's list, or null when the request fails.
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

public class StorePicDataSource extends BaseListAsyncDataSource<PicEntity> {
    private int storeId;

    public StorePicDataSource(int storeId) {
        this.storeId = storeId;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<PicEntity>> responseSender, final int page) {

        HttpApiModel model = new HttpApiModel();
        model.storePicFind(storeId, page, ROW, new OnModelCallback<ListResponse<PicEntity>>() {

            @Override
            public void doSuccess(ListResponse<PicEntity> picEntities) {
                // The paging flag is updated from the page list before the list is sent, so
                // hasMore is already current when the list view receives the data.
                updateHasMore(picEntities.getDataList());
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
