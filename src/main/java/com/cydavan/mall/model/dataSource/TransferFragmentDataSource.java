/*
 * Loads course transfer listings together with their categories for a paging screen. Page 1 chains
 * two requests, categories first and then the listing, and delivers both in one Data2 with
 * categories as value1 and listings as value2. Later pages fetch only the listing and leave value1
 * unset. After each listing response, hasMore compares mPage with the server's page total.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.mvc.data.Data2;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.request.CourseTransferListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

import java.util.List;

public class TransferFragmentDataSource extends BaseAsyncDataSource<Data2<List<CategoryEntity>, List<CourseTransferEntity>>> {
    private CourseTransferListRequest courseTransferListRequest;

    public TransferFragmentDataSource(CourseTransferListRequest courseTransferListRequest) {
        this.courseTransferListRequest = courseTransferListRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<Data2<List<CategoryEntity>, List<CourseTransferEntity>>> responseSender, final int page) {
        HttpApiModel model;
        // The request is updated before the branch, so both paths send the same page and row
        // count.
        courseTransferListRequest.setRows(ROW);
        courseTransferListRequest.setPage(page);
        // Categories are loaded once, so only the first page asks for them.
        if (page == 1) {
            model = new HttpApiModel();
            model.courseTransferCategory(new OnModelCallback<List<CategoryEntity>>() {

                @Override
                public void doSuccess(List<CategoryEntity> courseTransferCategorys) {
                    final Data2<List<CategoryEntity>, List<CourseTransferEntity>> data2 = new Data2<>();
                    data2.setValue1(courseTransferCategorys);

                    // The listing request starts only after the categories arrive, so on page 1
                    // the sender gets both results in a single call.
                    HttpApiModel model = new HttpApiModel();
                    model.courseTransferFind(courseTransferListRequest, new OnModelCallback<ListResponse<CourseTransferEntity>>() {

                        @Override
                        public void doSuccess(ListResponse<CourseTransferEntity> listResponse) {
                            List<CourseTransferEntity> list = listResponse.getDataList();
                            data2.setValue2(list);
                            // Compares the mPage field, not the page argument: mPage 1 with
                            // pageTotal 3 keeps paging on, while mPage 3 with pageTotal 3 ends it.
                            hasMore = mPage < listResponse.getPageTotal();
                            responseSender.sendData(data2);
                        }

                        @Override
                        public void doFailed(String message) {
                            // If the listing fails after the categories succeed, the categories
                            // are still sent with value2 unset and hasMore unchanged.
                            responseSender.sendData(data2);
                        }
                    });

                }

                @Override
                public void doFailed(String message) {
                    // A category failure sends null, and the listing is never requested.
                    responseSender.sendData(null);
                }

            });
        } else {
            model = new HttpApiModel();
            model.courseTransferFind(courseTransferListRequest, new OnModelCallback<ListResponse<CourseTransferEntity>>() {

                @Override
                public void doSuccess(ListResponse<CourseTransferEntity> listResponse) {
                    List<CourseTransferEntity> list = listResponse.getDataList();
                    // Later pages carry only listings, and value1 stays unset, so the receiver
                    // gets no categories after page 1.
                    Data2<List<CategoryEntity>, List<CourseTransferEntity>> dataWrapper = new Data2<>();
                    dataWrapper.setValue2(list);
                    hasMore = mPage < listResponse.getPageTotal();
                    responseSender.sendData(dataWrapper);
                }

                @Override
                public void doFailed(String message) {
                    responseSender.sendData(null);
                }
            });
        }
        return null;
    }

    public CourseTransferListRequest getCourseTransferListRequest() {
        return courseTransferListRequest;
    }

    /**
     * A request set here is used from the next load, with its page and rows overwritten then.
     */
    public void setCourseTransferListRequest(CourseTransferListRequest courseTransferListRequest) {
        this.courseTransferListRequest = courseTransferListRequest;
    }
}
