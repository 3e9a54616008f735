/*
 * Pages the user's RedEntity list. Each loadPage call builds a new RedRequest with the page and
 * ROW and calls getRedList. It updates hasMore from the response and sends its data list, or null
 * on failure, through the ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.RedEntity;
import com.cydavan.mall.entity.RedRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class HongBaoDataSource extends BaseListAsyncDataSource<RedEntity> {
    @Override
    protected RequestHandle loadPage(final ResponseSender<List<RedEntity>> responseSender, int page) {


        // A fresh request per call means consecutive pages share no request state.
        RedRequest redRequest = new RedRequest();
        redRequest.setPage(page);
        redRequest.setRows(ROW);


        new HttpApiModel().getRedList(redRequest, new OnModelCallback<ListResponse<RedEntity>>() {
            @Override
            public void doSuccess(ListResponse<RedEntity> redEntities) {
                updateHasMore(redEntities);
                responseSender.sendData(redEntities.getDataList());
            }

            // Failure sends null and keeps hasMore as it was.
            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }

}
