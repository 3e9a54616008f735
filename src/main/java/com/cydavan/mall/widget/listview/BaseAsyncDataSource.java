/*
 * Abstract paging source for one response value: refresh resets the page counter to PAGE_START and
 * loadMore advances it, and subclasses perform the request in loadPage. The hasMore flag is
 * reported to the paging library and is cleared by failure, which also sends either null or an
 * empty list depending on the error code.
 */
package com.cydavan.mall.widget.listview;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAsyncDataSource<T> implements IAsyncDataSource<T> {
    protected int mPage;

    public static final int PAGE_START = 1;

    protected boolean hasMore = true;

    protected int ROW = 10;

    protected final int WEB_ERROR_CODE = -1;

    public RequestHandle refresh(ResponseSender<T> responseSender) throws Exception {
        mPage = PAGE_START;
        return loadPage(responseSender, mPage);
    }

    public RequestHandle loadMore(ResponseSender<T> responseSender) throws Exception {
        // Pre-increment: after refresh loads page 1, the first loadMore asks for page 2, and the
        // counter stays advanced even if that load fails.
        return loadPage(responseSender, ++mPage);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    protected abstract RequestHandle loadPage(final ResponseSender<T> responseSender, final int page);

    /**
     * 请求网络失败的sendData
     *
     * @param errorCode
     * @param responseSender
     */
    protected void failure(int errorCode, final ResponseSender<List<T>> responseSender) {
        hasMore = false;
        // WEB_ERROR_CODE (-1) sends null; any other code sends an empty list.
        if (errorCode == WEB_ERROR_CODE) {
            responseSender.sendData(null);
        } else {
            responseSender.sendData(new ArrayList<T>());
        }
    }
}
