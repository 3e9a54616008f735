/*
 * Pages through store courses using a WlStoreCourseRequest supplied by the caller. Each loadPage
 * writes the page number, fetches a plain list through HttpApiModel, updates hasMore from it and
 * sends it, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseEntity;
import com.cydavan.mall.entity.request.WlStoreCourseRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class CourseListDataSource extends BaseListAsyncDataSource<CourseEntity> {

    private WlStoreCourseRequest wlStoreCourseRequest;


    public CourseListDataSource(WlStoreCourseRequest wlStoreRequest) {
        super();
        this.wlStoreCourseRequest = wlStoreRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<CourseEntity>> responseSender, int page) {
        // Only the page number is written here; unlike the other list sources, the row count is
        // left as the caller set it.
        wlStoreCourseRequest.setPage(page);

        HttpApiModel httpApiModel = new HttpApiModel();

        httpApiModel.getAllWlStoreCourse(wlStoreCourseRequest, new OnModelCallback<List<CourseEntity>>() {
            @Override
            public void doSuccess(List<CourseEntity> storeCourseEntities) {
                // hasMore is updated from the plain list returned here rather than from a
                // ListResponse.
                updateHasMore(storeCourseEntities);
                responseSender.sendData(storeCourseEntities);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });



        return null;
    }
}
