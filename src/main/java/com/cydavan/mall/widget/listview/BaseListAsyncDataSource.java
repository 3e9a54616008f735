/*
 * Abstract paging source whose responses are lists: refresh resets the page to PAGE_START,
 * loadMore increments it, and subclasses issue the request in loadPage. After a page arrives, a
 * subclass calls one of the updateHasMore overloads to decide whether further pages exist, judging
 * by the page size, a total page count or a ListResponse. failure clears hasMore and sends null or
 * an empty list.
 */
package com.cydavan.mall.widget.listview;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.response.ListResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAsyncDataSource<T> implements IAsyncDataSource<List<T>> {
    protected int mPage;

    public static final int PAGE_START = 1;

    protected boolean hasMore = true;

    protected int ROW = 10;

    protected final int WEB_ERROR_CODE = -1;

    public RequestHandle refresh(ResponseSender<List<T>> responseSender) throws Exception {
        mPage = PAGE_START;
        return loadPage(responseSender, mPage);
    }

    public RequestHandle loadMore(ResponseSender<List<T>> responseSender) throws Exception {
        // The page advances before loading and is not rolled back if the request fails.
        mPage++;
        return loadPage(responseSender, mPage);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    protected abstract RequestHandle loadPage(final ResponseSender<List<T>> responseSender, final int page);


    /**
     * 数据加载后判断是否更多
     *
     * @param list
     */
    protected void updateHasMore(List<T> list) {
        if (list == null) {
            hasMore = false;
        } else {
            // A full page means more may follow: with ROW 10, a page of 10 keeps hasMore true and
            // a page of 7 sets it false.
            hasMore = list.size() >= ROW;
        }
    }

    /**
     * 数据加载后判断是否更多
     *
     * @param totalPage
     */
    protected void updateHasMore(int totalPage) {
        // Page 2 of 3 gives true; page 3 of 3 gives false.
        hasMore = mPage < totalPage;
    }

    /**
     * 数据加载后判断是否更多
     *
     * @param listResponse
     */
    protected void updateHasMore(ListResponse listResponse) {
        Integer totalPage = listResponse.getPageTotal();
        // A missing total leaves hasMore unchanged.
        if (totalPage != null) {
            hasMore = mPage < totalPage;
        }
    }

    /**
     * 请求网络失败的sendData
     *
     * @param errorCode
     * @param responseSender
     */
    protected void failure(int errorCode, final ResponseSender<List<T>> responseSender) {
        hasMore = false;
        // Error code -1 sends null; any other code sends an empty list.
        if (errorCode == WEB_ERROR_CODE) {
            responseSender.sendData(null);
        } else {
            responseSender.sendData(new ArrayList<T>());
        }
    }
}
