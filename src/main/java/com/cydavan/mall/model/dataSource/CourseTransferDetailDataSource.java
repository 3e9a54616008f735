/*
 * Fetches a single course transfer by id as a one-shot data source. loadPage ignores the page
 * number and calls courseTransferDetail. It clears hasMore on both outcomes and sends the entity,
 * or null, through the ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class CourseTransferDetailDataSource extends BaseAsyncDataSource<CourseTransferEntity> {

    /**
     * Id of the transfer fetched on every loadPage; it is fixed at construction.
     */
    private int courseTransferId;


    public CourseTransferDetailDataSource(int courseTransferId) {
        super();
        this.courseTransferId = courseTransferId;
    }

    @Override
    protected RequestHandle loadPage(ResponseSender<CourseTransferEntity> responseSender, int page) {
        new HttpApiModel().courseTransferDetail(courseTransferId, new OnModelCallback<CourseTransferEntity>() {
            @Override
            public void doSuccess(CourseTransferEntity courseTransferEntity) {
                hasMore = false;
                responseSender.sendData(courseTransferEntity);
            }

            @Override
            public void doFailed(String message) {
                // hasMore is also cleared on failure, so a failed load still counts as the single,
                // last page.
                hasMore = false;
                responseSender.sendData(null);
            }
        });
        return null;
    }
}
