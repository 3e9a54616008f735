package com.cydavan.mall.widget.listview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;

/**
 * MVCHelper over a SwipeRefreshLayout: pulling the layout down loads the first page again, and
 * its spinner shows while a refresh of shown data runs.
 */
public class MVCSwipeRefreshHelper<DATA> extends MVCHelper<DATA> {

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout, ILoadViewFactory.ILoadView loadView,
                                 ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(new SwipeRefreshView(swipeRefreshLayout), loadView, loadMoreView);
    }
}
