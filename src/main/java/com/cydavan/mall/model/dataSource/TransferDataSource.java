/*
 * Pages through course transfer listings using a request supplied by the caller. Each loadPage
 * call writes page and ROW into it, queries through a new HttpApiModel, updates hasMore from the
 * response and sends the page list, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.request.CourseTransferListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class TransferDataSource extends BaseListAsyncDataSource<CourseTransferEntity> {
    /**
     * Keeps whatever filter fields the caller set; loadPage overwrites only page and rows.
     */
    private CourseTransferListRequest courseTransferListRequest;

    public TransferDataSource(CourseTransferListRequest courseTransferListRequest) {
        this.courseTransferListRequest = courseTransferListRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<CourseTransferEntity>> responseSender, final int page) {
        courseTransferListRequest.setPage(page);
        courseTransferListRequest.setRows(ROW);

        HttpApiModel model = new HttpApiModel();
        model.courseTransferFind(courseTransferListRequest, new OnModelCallback<ListResponse<CourseTransferEntity>>() {

            @Override
            public void doSuccess(ListResponse<CourseTransferEntity> courseTransferEntities) {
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

    /**
     * Returns the object that loadPage changes, so its page field shows the most recently
     * requested page.
     */
    public CourseTransferListRequest getCourseTransferListRequest() {
        return courseTransferListRequest;
    }

    /**
     * A request set here is used from the next loadPage on; its page and rows are overwritten
     * then, so only its other fields carry over.
     */
    public void setCourseTransferListRequest(CourseTransferListRequest courseTransferListRequest) {
        this.courseTransferListRequest = courseTransferListRequest;
    }
}
