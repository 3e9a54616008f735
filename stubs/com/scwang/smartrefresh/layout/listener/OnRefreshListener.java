// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): told when the user pulled
// down far enough to refresh; call refreshLayout.finishRefresh when done.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
