/*
 * Loads info-error entries page by page: loadPage builds a new page request and starts the HTTP
 * lookup, and the callback hands the data list, or null, to the response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.InfoErrorEntity;
import com.cydavan.mall.entity.request.BasePageRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

/**
 * 信息错误DataSource
 */

public class InfoErrorDataSource extends BaseListAsyncDataSource<InfoErrorEntity> {

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<InfoErrorEntity>> responseSender, int page) {

        // A fresh request is built on each call, so two loads never share a page number.
        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(page);
        basePageRequest.setRows(ROW);

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.infoErrorFind(basePageRequest, new OnModelCallback<ListResponse<InfoErrorEntity>>() {
            @Override
            public void doSuccess(ListResponse<InfoErrorEntity> infoErrorEntities) {
                // updateHasMore sees the whole response, paging fields included, and only its data
                // list is passed on.
                updateHasMore(infoErrorEntities);
                responseSender.sendData(infoErrorEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                // The failure message is dropped, and null is sent in place of the list.
                responseSender.sendData(null);
            }
        });

        // Null is returned instead of a RequestHandle; the request started above is not tied to
        // any handle given back.
        return null;
    }
}
