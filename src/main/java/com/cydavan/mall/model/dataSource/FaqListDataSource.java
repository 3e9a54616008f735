/*
 * Pages the FAQ entries of one store course. The constructor wraps the course id in a
 * CourseFaqListRequest.Obj inside a single request object. Each loadPage call sets the page and
 * ROW on that request and calls courseFaqFind. It sends the data list, or null on failure, through
 * the ResponseSender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.FaqEntitiy;
import com.cydavan.mall.entity.request.CourseFaqListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class FaqListDataSource extends BaseListAsyncDataSource<FaqEntitiy> {

    private int storeCourseId;
    private CourseFaqListRequest courseFaqListRequest;


    public FaqListDataSource(int storeCourseId) {
        super();
        // The request is reused across pages; only the page and rows change between calls.
        this.courseFaqListRequest = new CourseFaqListRequest();

        CourseFaqListRequest.Obj obj = new CourseFaqListRequest.Obj();
        obj.setStoreCourseId(storeCourseId);
        courseFaqListRequest.setObj(obj);
    }

    @Override
    protected RequestHandle loadPage(ResponseSender<List<FaqEntitiy>> responseSender, int page) {
        courseFaqListRequest.setPage(page);
        courseFaqListRequest.setRows(ROW);

        new HttpApiModel().courseFaqFind(courseFaqListRequest, new OnModelCallback<ListResponse<FaqEntitiy>>() {
            @Override
            public void doSuccess(ListResponse<FaqEntitiy> faqEntitiys) {
                // Unlike the other list sources here, hasMore is updated from the response's page
                // total rather than from the whole response object.
                updateHasMore(faqEntitiys.getPageTotal());
                responseSender.sendData(faqEntitiys.getDataList());
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }
}
