/*
 * Fetches one teacher's detail record for a single-object data source. The page argument is not
 * used, and each load sends the teacher entity, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

public class TeacherDetailDataSource extends BaseAsyncDataSource<TeacherEntity> {
    private int storeTeacherId;

    public TeacherDetailDataSource(int storeTeacherId) {
        this.storeTeacherId = storeTeacherId;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<TeacherEntity> responseSender, final int page) {

        HttpApiModel model = new HttpApiModel();
        // The constructor's storeTeacherId is the only key sent with the detail request.
        model.teacherDetail(storeTeacherId, new OnModelCallback<TeacherEntity>() {

            @Override
            public void doSuccess(TeacherEntity teacherEntity) {
                // A null success result reaches the sender the same way a failure does.
                responseSender.sendData(teacherEntity);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }

}
