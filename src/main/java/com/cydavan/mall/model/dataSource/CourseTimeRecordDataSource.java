/*
 * Loads the course time records between two timestamps in a single request, with no paging. Each
 * loadPage call reads the range given to the constructor, or the one later set by update, and
 * passes it to HttpApiModel.courseTimeRecordFind. The results come back through the
 * ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTimeRecordEntity;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class CourseTimeRecordDataSource extends BaseListAsyncDataSource<CourseTimeRecordEntity> {

    private long startDate;
    private long endDate;


    public CourseTimeRecordDataSource(long startDate, long endDate) {
        super();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<CourseTimeRecordEntity>> responseSender, int page) {
        new HttpApiModel().courseTimeRecordFind(startDate, endDate, new OnModelCallback<ListResponse<CourseTimeRecordEntity>>() {
            @Override
            public void doSuccess(ListResponse<CourseTimeRecordEntity> courseTimeRecordEntities) {
                // The page number is never sent, so the whole range arrives at once and hasMore is
                // cleared to mark this as the last page.
                hasMore = false;
                responseSender.sendData(courseTimeRecordEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }

    /**
     * Only stores the new range; records for it are fetched by the next loadPage call.
     */
    public void update(long startDate, long endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
