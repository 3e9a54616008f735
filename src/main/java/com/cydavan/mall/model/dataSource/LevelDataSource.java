/*
 * Loads the full level list in one request: the page argument is unused, no request body is built,
 * and hasMore is set to false on success, which marks the list as a single page.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.LevelEntity;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class LevelDataSource extends BaseListAsyncDataSource<LevelEntity> {

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<LevelEntity>> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.levelFind(new OnModelCallback<ListResponse<LevelEntity>>() {
            @Override
            public void doSuccess(ListResponse<LevelEntity> levelEntities) {
                // 设置下一页是否有数据
                hasMore = false;
                // 发送数据给请求的View
                responseSender.sendData(levelEntities.getDataList());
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
