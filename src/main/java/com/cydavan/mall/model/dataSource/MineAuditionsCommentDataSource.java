/*
 * Loads audition comments from mineAuditionsCommentFind page by page: each call builds a new
 * BasePageRequest with the page and ROW, and the callback sends the data list, or null, to the
 * response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.AuditionsComment;
import com.cydavan.mall.entity.request.BasePageRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class MineAuditionsCommentDataSource extends BaseListAsyncDataSource<AuditionsComment> {
    @Override
    protected RequestHandle loadPage(final ResponseSender<List<AuditionsComment>> responseSender, int page) {

        // A new request is built per call, carrying the asked page and ROW rows.
        BasePageRequest basePageRequest = new BasePageRequest();
        basePageRequest.setPage(page);
        basePageRequest.setRows(ROW);

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.mineAuditionsCommentFind(basePageRequest, new OnModelCallback<ListResponse<AuditionsComment>>() {
            @Override
            public void doSuccess(ListResponse<AuditionsComment> auditionsComments) {
                // updateHasMore gets the full response before the list is sent.
                updateHasMore(auditionsComments);
                responseSender.sendData(auditionsComments.getDataList());
            }

            @Override
            public void doFailed(String message) {
                // Null is sent in place of a list, and the message is not used.
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
