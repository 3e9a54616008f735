/*
 * Fetches a single info-error entry by the id given at construction, ignoring the page argument;
 * the callback sends that one entry, or null on failure, to the response sender.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.InfoErrorEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

/**
 * 信息错误DetailDataSource
 */

public class InfoErrorDetailDataSource extends BaseAsyncDataSource<InfoErrorEntity> {
    /** 信息错误id */
    private int infoErrorId;

    public InfoErrorDetailDataSource(int infoErrorId) {
        // The id is fixed for the life of this source, so every reload asks for the same entry.
        this.infoErrorId = infoErrorId;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<InfoErrorEntity> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.infoErrorDetail(infoErrorId, new OnModelCallback<InfoErrorEntity>() {
            @Override
            public void doSuccess(InfoErrorEntity infoErrorEntity) {
                responseSender.sendData(infoErrorEntity);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        // No RequestHandle is returned for the request started above.
        return null;
    }
}
