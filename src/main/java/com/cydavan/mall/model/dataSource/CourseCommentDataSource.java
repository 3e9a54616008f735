/*
 * Pages through the comments of one store course. They are filtered by a comment type set at
 * construction and, optionally, by a label set later through updateTag. All filters and paging
 * fields live in one request object reused by every load. loadPage sets the page and ROW, queries
 * HttpApiModel.courseCommentFind, updates hasMore and forwards the data list, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseComment;
import com.cydavan.mall.entity.request.CourseCommentListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class CourseCommentDataSource extends BaseListAsyncDataSource<CourseComment> {


    /**
     * Created once and reused by every page load, so filter changes made through updateTag persist
     * across pages.
     */
    private CourseCommentListRequest courseCommentListRequest = new CourseCommentListRequest();

    public CourseCommentDataSource(int storeCourseId, int commentType) {

        super();
        // The Obj is created here, so getObj in updateTag is not null for a source built through
        // this constructor.
        CourseCommentListRequest.Obj obj = new CourseCommentListRequest.Obj();
        obj.setStoreCourseId(storeCourseId);
        obj.setCommentType(commentType);

        courseCommentListRequest.setObj(obj);
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<CourseComment>> responseSender, int page) {


        courseCommentListRequest.setPage(page);
        courseCommentListRequest.setRows(ROW);
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.courseCommentFind(courseCommentListRequest, new OnModelCallback<ListResponse<CourseComment>>() {
            @Override
            public void doSuccess(ListResponse<CourseComment> listResponse) {
                updateHasMore(listResponse);
                List<CourseComment> commentEntities = listResponse.getDataList();
                responseSender.sendData(commentEntities);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });



        return null;
    }

    /**
     * Changes the label filter on the shared request. It takes effect from the next loadPage; this
     * method does not fetch anything again.
     */
    public void updateTag(int tagId) {
        courseCommentListRequest.getObj().setCourseCommentLabelId(tagId);
    }
}
