/*
 * Pages through audition comments for one store course. The constructor fixes the course id inside
 * a request object kept for the life of the source. Each loadPage writes the requested page and
 * the base-class ROW size onto that same object and sends it through HttpApiModel. It then updates
 * hasMore from the ListResponse and forwards the response's data list, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.AuditionsComment;
import com.cydavan.mall.entity.request.CourseAuditionsCommentRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class AuditionsCommentListDataSource extends BaseListAsyncDataSource<AuditionsComment> {


    /**
     * One request object is shared by every page load, so each call overwrites the page and rows
     * set by the one before.
     */
    private CourseAuditionsCommentRequest courseAuditionsCommentRequest = new CourseAuditionsCommentRequest();


    public AuditionsCommentListDataSource(int storeCourseId) {
        CourseAuditionsCommentRequest.Obj obj = new CourseAuditionsCommentRequest.Obj();
        obj.setStoreCourseId(storeCourseId);

        courseAuditionsCommentRequest.setObj(obj);
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<AuditionsComment>> responseSender, int page) {

        // Set just before the call, so the request asks for this page with ROW entries per page.
        courseAuditionsCommentRequest.setPage(page);
        courseAuditionsCommentRequest.setRows(ROW);
        HttpApiModel httpApiModel = new HttpApiModel();


        httpApiModel.courseAuditionCommentFind(courseAuditionsCommentRequest, new OnModelCallback<ListResponse<AuditionsComment>>() {
            @Override
            public void doSuccess(ListResponse<AuditionsComment> courseComments) {
                // updateHasMore reads the whole ListResponse before the data list is sent, so the
                // paging state is already updated when the data arrives.
                updateHasMore(courseComments);
                responseSender.sendData(courseComments.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }
}
