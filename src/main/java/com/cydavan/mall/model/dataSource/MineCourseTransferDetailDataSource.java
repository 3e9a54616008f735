/*
 * Fetches one course-transfer record by the id given at construction, ignoring the page argument.
 * Both callback paths set hasMore to false before sending the record or null, so the source is
 * marked as having no further page either way.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class MineCourseTransferDetailDataSource extends BaseAsyncDataSource<CourseTransferEntity> {
    private int courseTransferId;

    public MineCourseTransferDetailDataSource(int courseTransferId) {
        this.courseTransferId = courseTransferId;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<CourseTransferEntity> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();
        // Every load requests the same courseTransferId.
        httpApiModel.courseTransferDetail(courseTransferId, new OnModelCallback<CourseTransferEntity>() {
            @Override
            public void doSuccess(CourseTransferEntity courseTransferEntity) {
                hasMore = false;
                responseSender.sendData(courseTransferEntity);
            }

            @Override
            public void doFailed(String message) {
                // hasMore is cleared on failure as well as on success.
                hasMore = false;
                responseSender.sendData(null);
            }
        });

        // No RequestHandle is returned.
        return null;
    }
}
