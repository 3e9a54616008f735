/*
 * Searches stores for the map page by page, writing the page into a caller-supplied WlStoreRequest
 * that is reused on every load. The response's raw retObj is converted to WlStoreListEntity
 * objects with fastjson, and the page total is handed to updateHasMore.
 */
package com.cydavan.mall.model.dataSource;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.entity.request.WlStoreRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.network.volley.VolleyResponse;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

/**
 * @desc: 机构地图
 */

public class JiGouMapDataSource extends BaseListAsyncDataSource<WlStoreListEntity> {

    private WlStoreRequest request;

    /**
     * The same request object is sent on every load, with the page to load written into it.
     */
    public JiGouMapDataSource(WlStoreRequest request) {
        this.request = request;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<WlStoreListEntity>> responseSender, int page) {
        // Only the page is written; the row count is left as the caller set it.
        request.setPage(page);
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.searchWlStore(request, new OnModelCallback<VolleyResponse>() {
            @Override
            public void doSuccess(VolleyResponse volleyResponse) {
                // retObj is serialized back to JSON text and then parsed as an array, which turns
                // its untyped contents into typed entities.
                List<WlStoreListEntity> wlStoreListEntities = JSON.parseArray(JSON.toJSONString(volleyResponse.getRetObj()), WlStoreListEntity.class);
                // Here updateHasMore receives only the page total, not a ListResponse.
                updateHasMore(volleyResponse.getPageTotal());
                responseSender.sendData(wlStoreListEntities);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
