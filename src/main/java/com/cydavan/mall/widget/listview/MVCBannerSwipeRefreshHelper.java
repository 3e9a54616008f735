package com.cydavan.mall.widget.listview;

import com.cydavan.mall.custom.BannerSwipeRefreshLayout;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;

/**
 * MVCHelper over a BannerSwipeRefreshLayout, for pages with a banner on top: pulling down loads
 * the data again, while sideways swipes stay with the banner.
 */
public class MVCBannerSwipeRefreshHelper<DATA> extends MVCHelper<DATA> {

    public MVCBannerSwipeRefreshHelper(BannerSwipeRefreshLayout swipeRefreshLayout, ILoadViewFactory.ILoadView loadView,
                                       ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(new SwipeRefreshView(swipeRefreshLayout), loadView, loadMoreView);
    }
}
