// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): a data source that loads the first
// page (refresh) and the following pages (loadMore) and hands each result to the given ResponseSender.
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {

    /** Loads the first page; the result (or null on failure) goes to sender.sendData. */
    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    /** Loads the next page; the result (or null on failure) goes to sender.sendData. */
    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    /** Whether a further page can be loaded after the last result. */
    boolean hasMore();
}
