/*
 * Loads VkaEntity items page by page: each loadPage call builds a fresh VKaRequest with the page
 * number and ROW rows, asks HttpApiModel for that page, and reports back only through
 * responseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.VKaRequest;
import com.cydavan.mall.entity.VkaEntity;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class VkListDataSource extends BaseListAsyncDataSource<VkaEntity> {
    @Override
    protected RequestHandle loadPage(final ResponseSender<List<VkaEntity>> responseSender, int page) {
        VKaRequest vKaRequest = new VKaRequest();
        vKaRequest.setPage(page);
        vKaRequest.setRows(ROW);
        new HttpApiModel().getVKaList(vKaRequest, new OnModelCallback<ListResponse<VkaEntity>>() {
            @Override
            public void doSuccess(ListResponse<VkaEntity> listResponse) {
                // Runs before sendData so the more-pages flag is already current when the list
                // arrives.
                updateHasMore(listResponse);
                responseSender.sendData(listResponse.getDataList());
            }

            @Override
            public void doFailed(String errorMsg) {
                // Failure sends null rather than an empty list.
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
