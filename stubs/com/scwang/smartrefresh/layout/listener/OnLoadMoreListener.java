// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): told when the user pulled
// up far enough to load more; call refreshLayout.finishLoadMore when done.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
