/*
 * Fetches the detail of one store course, identified by the id given at construction, as a single
 * object for the async data-source base class.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseDetailEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class CourseDetailDataSource extends BaseAsyncDataSource<CourseDetailEntity> {

    private int storeCourseId;
    public CourseDetailDataSource(int storeCourseId) {
        super();
        this.storeCourseId = storeCourseId;
    }

    /**
     * The page argument is ignored. Success sends the entity and failure sends null. Null is
     * returned in place of a request handle, so the result arrives only through responseSender.
     */
    @Override
    protected RequestHandle loadPage(final ResponseSender<CourseDetailEntity> responseSender, int page) {
        HttpApiModel httpApiModel = new HttpApiModel();

        httpApiModel.getWlStoreCourseDetail(storeCourseId, new OnModelCallback<CourseDetailEntity>() {
            @Override
            public void doSuccess(CourseDetailEntity courseEntity) {
                responseSender.sendData(courseEntity);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
