/*
 * Pages the current user's course transfer records, filtered by an assessment status, from the
 * HTTP API. The constructor puts the status into one MineCourseTransferListRequest. Every loadPage
 * call sets the page and ROW on that request and calls mineCourseTransferFind. It then forwards
 * the list, or null, through the ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.request.MineCourseTransferListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class CourseTransferDataSource extends BaseListAsyncDataSource<CourseTransferEntity> {

    private MineCourseTransferListRequest mineCourseTransferListRequest;


    public CourseTransferDataSource(Integer assessStatus) {
        super();
        mineCourseTransferListRequest = new MineCourseTransferListRequest();
        // The status becomes the request's obj exactly as passed, including a null Integer.
        mineCourseTransferListRequest.setObj(assessStatus);

    }

    @Override
    protected RequestHandle loadPage(ResponseSender<List<CourseTransferEntity>> responseSender, int page) {
        mineCourseTransferListRequest.setPage(page);
        mineCourseTransferListRequest.setRows(ROW);

        new HttpApiModel().mineCourseTransferFind(mineCourseTransferListRequest, new OnModelCallback<ListResponse<CourseTransferEntity>>() {
            @Override
            public void doSuccess(ListResponse<CourseTransferEntity> courseTransferEntities) {
                // hasMore is updated from the whole response before its data list is sent. On
                // failure, null is sent and hasMore is left as it was.
                updateHasMore(courseTransferEntities);
                responseSender.sendData(courseTransferEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }
}
