/*
 * Loads every teacher-comment category in one request and ignores the page number. Paging is
 * turned off after the first successful response, so the list view asks for no further pages.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.AuditionCommentCategory;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.List;

public class TeacherCommentCategoryDataSource extends BaseListAsyncDataSource<AuditionCommentCategory> {

    public TeacherCommentCategoryDataSource() {

    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<AuditionCommentCategory>> responseSender, final int page) {
        HttpApiModel model = new HttpApiModel();
        model.teacherCommentCategory(new OnModelCallback<List<AuditionCommentCategory>>() {

            @Override
            public void doSuccess(List<AuditionCommentCategory> commentCategories) {
                // The category request takes no page parameters, so a second page never exists.
                hasMore = false;
                responseSender.sendData(commentCategories);
            }

            @Override
            public void doFailed(String message) {
                // On failure null is sent and hasMore is left as it was.
                responseSender.sendData(null);
            }
        });
        return null;
    }

}
