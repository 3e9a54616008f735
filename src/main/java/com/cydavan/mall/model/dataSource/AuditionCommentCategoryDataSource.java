/*
 * Loads audition comment categories as a single-page list for the list data-source base class.
 * loadPage ignores the page number, fetches the categories through HttpApiModel and marks the list
 * as having no further pages.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.AuditionCommentCategory;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class AuditionCommentCategoryDataSource extends BaseListAsyncDataSource<AuditionCommentCategory> {

    /**
     * Results reach the framework only through responseSender, and null is returned in place of a
     * request handle. A failed call sends null data.
     */
    @Override
    protected RequestHandle loadPage(final ResponseSender<List<AuditionCommentCategory>> responseSender, int page) {

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.auditionCommentCategory(new OnModelCallback<List<AuditionCommentCategory>>() {
            @Override
            public void doSuccess(List<AuditionCommentCategory> auditionCommentCategories) {
                // hasMore is cleared before the data is sent, so the list ends after this one
                // page.
                hasMore = false;
                responseSender.sendData(auditionCommentCategories);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });
        return null;
    }
}
