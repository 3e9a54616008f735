/*
 * Pages through system messages. One BasePageRequest is kept for the life of the source, and each
 * loadPage call writes the page number and ROW into it before sending it, then delivers the
 * returned list, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.SysMessageEntity;
import com.cydavan.mall.entity.request.BasePageRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class SysMessageDataSource extends BaseListAsyncDataSource<SysMessageEntity> {
    /**
     * Shared across loads, so only the fields set in loadPage vary; each call overwrites page and
     * rows.
     */
    private BasePageRequest basePageRequest = new BasePageRequest();

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<SysMessageEntity>> responseSender, final int page) {
        basePageRequest.setPage(page);
        basePageRequest.setRows(ROW);

        HttpApiModel model = new HttpApiModel();
        model.sysMessageFind(basePageRequest, new OnModelCallback<ListResponse<SysMessageEntity>>() {

            @Override
            public void doSuccess(ListResponse<SysMessageEntity> sysMessageEntities) {
                // Paging state comes from the full response and is updated before the list reaches
                // the sender.
                updateHasMore(sysMessageEntities);
                responseSender.sendData(sysMessageEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }
}
