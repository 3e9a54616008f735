/*
 * Loads invite-reward entries page by page with a new InviteListRequest on each call, then the
 * callback passes the data list, or null on failure, to the response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.InviteEntity;
import com.cydavan.mall.entity.request.InviteListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

/**
 * 获得邀请有奖数据
 */
public class InviteRewardDataSource extends BaseListAsyncDataSource<InviteEntity> {
    @Override
    protected RequestHandle loadPage(final ResponseSender<List<InviteEntity>> responseSender, int page) {

        // Only the page and row count are set; the request's other fields are left unset.
        InviteListRequest inviteListRequest = new InviteListRequest();
        inviteListRequest.setPage(page);
        inviteListRequest.setRows(ROW);

        HttpApiModel mHttpApiModel = new HttpApiModel();
        mHttpApiModel.inviteRewardFind(inviteListRequest, new OnModelCallback<ListResponse<InviteEntity>>() {
            @Override
            public void doSuccess(ListResponse<InviteEntity> inviteEntities) {
                // updateHasMore gets the whole response, paging fields included, before its data
                // list is sent.
                updateHasMore(inviteEntities);
                // 发送数据给请求的View
                responseSender.sendData(inviteEntities.getDataList());
            }

            // The failure message is not used; null reaches the sender instead of a list.
            @Override
            public void doFailed(String message) {
                // TODO 处理失败
                responseSender.sendData(null);
            }
        });

        // Null is returned instead of a RequestHandle.
        return null;
    }
}
