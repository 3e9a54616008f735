/*
 * Pages the teacher list of one store course from the HTTP API into a list view. The constructor
 * builds a single CourseTeacherListRequest that carries the course id. Each loadPage call writes
 * the requested page and ROW size onto that same request and sends it through
 * HttpApiModel.courseTeacherFind. The callback then delivers the data list, or null, through the
 * ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTeacherListRequest;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class CourseTeacherListDataSource extends BaseListAsyncDataSource<TeacherEntity> {

    /**
     * Built once per data source and reused, so the page and rows set by the latest loadPage
     * replace the earlier values.
     */
    private CourseTeacherListRequest courseTeacherListRequest;


    public CourseTeacherListDataSource(int storeCourseId) {
        super();
        courseTeacherListRequest = new CourseTeacherListRequest();

        CourseTeacherListRequest.Obj obj = new CourseTeacherListRequest.Obj();
        obj.setStoreCourseId(storeCourseId);
        courseTeacherListRequest.setObj(obj);
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<TeacherEntity>> responseSender, int page) {
        courseTeacherListRequest.setPage(page);
        courseTeacherListRequest.setRows(ROW);

        // On success, hasMore is updated from the whole response before its data list is sent. On
        // failure, null is sent instead of a list.
        new HttpApiModel().courseTeacherFind(courseTeacherListRequest, new OnModelCallback<ListResponse<TeacherEntity>>() {
            @Override
            public void doSuccess(ListResponse<TeacherEntity> teacherEntities) {
                updateHasMore(teacherEntities);
                responseSender.sendData(teacherEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        // The result arrives later through responseSender, so null is returned in place of a
        // RequestHandle.
        return null;
    }
}
