/*
 * Loads invite entries in pages using a request object that the caller supplies and that is reused
 * and changed on every load. loadPage writes the page and ROW into it and sends it, and the
 * callback sets hasMore itself before passing the data list on.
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

public class InviteDataSource extends BaseListAsyncDataSource<InviteEntity> {
    private InviteListRequest inviteListRequest;

    public InviteDataSource(InviteListRequest inviteListRequest) {
        this.inviteListRequest = inviteListRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<InviteEntity>> responseSender, int page) {

        // This changes the caller's request, so after a load it still holds the last page asked
        // for.
        inviteListRequest.setPage(page);
        inviteListRequest.setRows(ROW);

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.inviteFind(inviteListRequest, new OnModelCallback<ListResponse<InviteEntity>>() {
            @Override
            public void doSuccess(ListResponse<InviteEntity> inviteEntities) {
                // 设置下一页是否有数据
                hasMore = mPage < inviteEntities.getPageTotal();
                // 发送数据给请求的View
                responseSender.sendData(inviteEntities.getDataList());
            }

            @Override
            public void doFailed(String message) {
                // TODO 处理失败
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
