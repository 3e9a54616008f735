/*
 * Pages through the comments for one store teacher. The constructor builds a request whose inner
 * object holds the teacher id, and each loadPage call sets page and ROW on it. After each
 * successful page, an event with the total comment count is posted on the default EventBus before
 * the page's list reaches the sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.TeacherCommentEntity;
import com.cydavan.mall.entity.event.TeacherCommentCountEvent;
import com.cydavan.mall.entity.request.TeacherCommentRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherCommentListDataSource extends BaseListAsyncDataSource<TeacherCommentEntity> {
    /**
     * Built once in the constructor; only page and rows change between loads.
     */
    private TeacherCommentRequest teacherCommentRequest;

    public TeacherCommentListDataSource(int storeTeacherId) {
        teacherCommentRequest = new TeacherCommentRequest();
        TeacherCommentRequest.Obj obj = new TeacherCommentRequest.Obj();
        obj.setStoreTeacherId(storeTeacherId);
        teacherCommentRequest.setObj(obj);
    }


    @Override
    protected RequestHandle loadPage(final ResponseSender<List<TeacherCommentEntity>> responseSender, final int page) {
        teacherCommentRequest.setPage(page);
        teacherCommentRequest.setRows(ROW);

        HttpApiModel model = new HttpApiModel();
        model.teacherCommentFind(teacherCommentRequest, new OnModelCallback<ListResponse<TeacherCommentEntity>>() {

            @Override
            public void doSuccess(ListResponse<TeacherCommentEntity> commentListBeans) {
                updateHasMore(commentListBeans);
                TeacherCommentCountEvent countEvent = new TeacherCommentCountEvent();
                // recordTotal may be null and is then reported as 0, so a response without a total
                // posts a count of 0.
                Integer recordTotal = commentListBeans.getRecordTotal();
                countEvent.setTeacherCommentCount(recordTotal == null ? 0 : recordTotal);
                // Posted for every page, including later ones, each time with the server's total
                // rather than the number loaded so far.
                EventBus.getDefault().post(countEvent);
                responseSender.sendData(commentListBeans.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }

}
