/*
 * On page 1 the layout callback itself calls transferFind, so the two network calls run one after
 * the other and both results land in one list object. The shared request is rewritten with the
 * page and row count on each load. Data leaves only through responseSender. hasMore is cleared at
 * the start of each load and set again only when the transfer call succeeds.
 */
package com.cydavan.mall.model.dataSource;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.page.Page;
import com.cydavan.mall.entity.page.PageInfo;
import com.cydavan.mall.entity.request.CourseTransferListRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one list from two requests: home layout modules first, then course transfer entries
 * wrapped as pages. Only page 1 loads the layout modules.
 */
public class TransferHomeLayoutFragmentDataSource extends BaseListAsyncDataSource<Page> {

    private CourseTransferListRequest courseTransferListRequest;

    public TransferHomeLayoutFragmentDataSource(CourseTransferListRequest courseTransferListRequest) {
        this.courseTransferListRequest = courseTransferListRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<Page>> responseSender, final int page) {
        this.courseTransferListRequest.setRows(ROW);
        this.courseTransferListRequest.setPage(page);

        // Pages after the first load only course transfer entries and return no handle.
        if (page==1) {
            new HttpApiModel().getHomeLayout(3, new OnModelCallback<PageInfo>() {
                @Override
                public void doSuccess(PageInfo pageInfo) {
                    // Cleared here so that a failed transfer call leaves the list reporting no
                    // further pages.
                    hasMore = false;

                    List<Page> pageList = pageInfo.getBjPageDetailList();
                    transferFind(pageList, responseSender, page);
                }

                @Override
                public void doFailed(String errorMsg) {
                    // Null is sent and the transfer request is skipped, so page 1 shows nothing
                    // rather than transfer entries alone.
                    responseSender.sendData(null);
                }
            });
        }else{
            hasMore = false;
            // An empty list stands in for the layout modules, so later pages carry transfer
            // entries only.
            transferFind(new ArrayList<Page>(), responseSender, page);
            return null;
        }

        return null;
    }

    private void transferFind(final List<Page> pageList, final ResponseSender<List<Page>> responseSender, final int page){
        new HttpApiModel().courseTransferFind(courseTransferListRequest, new OnModelCallback<ListResponse<CourseTransferEntity>>() {
            @Override
            public void doSuccess(ListResponse<CourseTransferEntity> listResponse) {
                List<CourseTransferEntity> resultList = listResponse.getDataList();
                // For example, mPage 2 with a page total of 3 gives true, while mPage 3 of 3 gives
                // false.
                hasMore = mPage < listResponse.getPageTotal();

                List<Page> tPList = transferToPage(resultList);
                pageList.addAll(tPList);

                responseSender.sendData(pageList);
            }

            @Override
            public void doFailed(String errorMsg) {
                // Sends whatever was gathered so far: the layout modules on page 1 and an empty
                // list on later pages, and hasMore stays false.
                responseSender.sendData(pageList);
            }
        });
    }

    /**
     * Each entity becomes a Page with module id 23 and its fastjson text as content, in server
     * order; null or empty input gives an empty list, never null.
     */
    private List<Page> transferToPage(List<CourseTransferEntity> courseTransferEntityList){
        List<Page> pageList = new ArrayList<>();
        if (courseTransferEntityList!=null && courseTransferEntityList.size()>0) {
            for (CourseTransferEntity courseTransferEntity:courseTransferEntityList) {
                Page page = new Page();
                page.setModuleId(23);
                page.setContent(JSON.toJSONString(courseTransferEntity));
                pageList.add(page);

            }
        }

        return pageList;
    }

    public CourseTransferListRequest getCourseTransferListRequest() {
        return courseTransferListRequest;
    }

    public void setCourseTransferListRequest(CourseTransferListRequest courseTransferListRequest) {
        this.courseTransferListRequest = courseTransferListRequest;
    }
}
