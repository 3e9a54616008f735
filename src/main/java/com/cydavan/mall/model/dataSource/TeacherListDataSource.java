/*
 * Pages through the teachers of one store. The constructor stores the store id in the request's
 * inner object, and each loadPage call sets page and ROW on that same request before querying,
 * then sends the page list, or null on failure.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.StoreTeacherListRequest;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class TeacherListDataSource extends BaseListAsyncDataSource<TeacherEntity> {
    /**
     * Created with the field so the constructor can attach the store filter; it is reused for
     * every page, so only page and rows vary between requests.
     */
    private StoreTeacherListRequest basePageRequest = new StoreTeacherListRequest();

    public TeacherListDataSource(int storeId) {
        StoreTeacherListRequest.Obj obj = new StoreTeacherListRequest.Obj();
        obj.setStoreId(storeId);
        basePageRequest.setObj(obj);
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<TeacherEntity>> responseSender, final int page) {
        basePageRequest.setPage(page);
        basePageRequest.setRows(ROW);

        HttpApiModel model = new HttpApiModel();
        model.storeTeacherFind(basePageRequest, new OnModelCallback<ListResponse<TeacherEntity>>() {

            @Override
            public void doSuccess(ListResponse<TeacherEntity> teacherEntities) {
                // Paging state is updated from the full response before the list is sent.
                updateHasMore(teacherEntities);
                responseSender.sendData(teacherEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }

}
