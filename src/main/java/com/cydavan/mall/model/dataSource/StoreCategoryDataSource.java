/*
 * Fetches the category list for the two-column title data in one request. The whole list is the
 * single data item of this non-list source, the page argument is unused, and the callback sends
 * the list, or null.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

import java.util.List;

/**
 * 两栏title数据
 */
public class StoreCategoryDataSource
        extends BaseAsyncDataSource<List<CategoryEntity>> {

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<CategoryEntity>> responseSender, int page) {

        new HttpApiModel().getCategoryList(new OnModelCallback<List<CategoryEntity>>() {
            @Override
            public void doSuccess(List<CategoryEntity> categoryEntities) {
                // The list is sent as received, with no sorting or filtering.
                responseSender.sendData(categoryEntities);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
