/*
 * Loads one course-table entry by id, or supplies a blank entry when no id is given.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTableEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class CourseTableDetaiDataSource extends BaseAsyncDataSource<CourseTableEntity> {


    private Integer id;

    public CourseTableDetaiDataSource(Integer id) {
        this.id = id;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<CourseTableEntity> responseSender, int page) {
        // A null id skips the network and sends a new, empty CourseTableEntity at once, so the
        // receiver gets an object rather than null. A non-null id fetches the stored entry, and a
        // failed fetch sends null.
        if (id != null) {
            new HttpApiModel().courseTableDetail(id, new OnModelCallback<CourseTableEntity>() {
                @Override
                public void doSuccess(CourseTableEntity courseTableEntity) {
                    responseSender.sendData(courseTableEntity);
                }

                @Override
                public void doFailed(String message) {
                    responseSender.sendData(null);

                }
            });
        } else {
            responseSender.sendData(new CourseTableEntity());
        }

        return null;
    }
}
