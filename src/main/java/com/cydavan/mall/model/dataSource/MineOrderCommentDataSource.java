/*
 * Loads order comments page by page through mineOrderCommentFind, reusing one BasePageRequest
 * field across loads; each load rewrites its page and ROW, and the callback passes the data list,
 * or null, to the response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.OrderCommentEntity;
import com.cydavan.mall.entity.request.BasePageRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class MineOrderCommentDataSource extends BaseListAsyncDataSource<OrderCommentEntity> {

    /**
     * This is shared by all loads of this source; after a load it holds the last page asked for.
     */
    private BasePageRequest basePageRequest = new BasePageRequest();

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<OrderCommentEntity>> responseSender, int page) {

        basePageRequest.setPage(page);
        basePageRequest.setRows(ROW);

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.mineOrderCommentFind(basePageRequest, new OnModelCallback<ListResponse<OrderCommentEntity>>() {
            @Override
            public void doSuccess(ListResponse<OrderCommentEntity> orderCommentEntities) {
                // The full response goes to updateHasMore, and only the data list goes to the
                // sender.
                updateHasMore(orderCommentEntities);
                responseSender.sendData(orderCommentEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        // No handle is returned.
        return null;
    }
}
