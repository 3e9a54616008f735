/*
 * Pages through course-table entries using a CourseTableListRequest supplied by the caller, which
 * carries the filters. Each loadPage writes the page and ROW into it and queries
 * HttpApiModel.courseTableFind. It then updates hasMore from the ListResponse and sends the data
 * list, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTableEntity;
import com.cydavan.mall.entity.request.CourseTableListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class CourseTableListDataSource extends BaseListAsyncDataSource<CourseTableEntity> {

    /**
     * Held by reference, so page and rows written on each load also change the caller's object.
     */
    private CourseTableListRequest courseTableListRequest;


    public CourseTableListDataSource(CourseTableListRequest courseTableListRequest) {
        super();
        this.courseTableListRequest = courseTableListRequest;

    }


    @Override
    protected RequestHandle loadPage(final ResponseSender<List<CourseTableEntity>> responseSender, int page) {

        // Page and ROW are set just before the call, so the request asks for this page with ROW
        // entries per page.
        courseTableListRequest.setPage(page);
        courseTableListRequest.setRows(ROW);
        HttpApiModel httpApiModel = new HttpApiModel();

        httpApiModel.courseTableFind(courseTableListRequest, new OnModelCallback<ListResponse<CourseTableEntity>>() {
            @Override
            public void doSuccess(ListResponse<CourseTableEntity> listResponse) {
                updateHasMore(listResponse);
                responseSender.sendData(listResponse.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });


        return null;
    }
}
