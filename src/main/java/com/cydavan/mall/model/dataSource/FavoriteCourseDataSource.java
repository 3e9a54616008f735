/*
 * Pages the user's favourite courses. Each loadPage call builds a fresh FavoriteCourseRequest
 * holding only the page and ROW, then calls favoriteCourseFind. It updates hasMore from the
 * response and sends its data list, or null on failure, through the ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.FavoriteCourseEntity;
import com.cydavan.mall.entity.request.FavoriteCourseRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class FavoriteCourseDataSource extends BaseListAsyncDataSource<FavoriteCourseEntity> {


    @Override
    protected RequestHandle loadPage(ResponseSender<List<FavoriteCourseEntity>> responseSender, int page) {

        // A new request is built for each page, so no request state is carried between loads; the
        // data source has no fields of its own.
        FavoriteCourseRequest favoriteCourseRequest = new FavoriteCourseRequest();
        favoriteCourseRequest.setPage(page);
        favoriteCourseRequest.setRows(ROW);

        new HttpApiModel().favoriteCourseFind(favoriteCourseRequest, new OnModelCallback<ListResponse<FavoriteCourseEntity>>() {
            @Override
            public void doSuccess(ListResponse<FavoriteCourseEntity> favoriteCourseEntityList) {
                updateHasMore(favoriteCourseEntityList);
                responseSender.sendData(favoriteCourseEntityList.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        // The results arrive later via the callback, so null is returned in place of a
        // RequestHandle.
        return null;
    }
}
