// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): the refresh layout as its
// listeners and header creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh the pull started (success tells the header what to say). */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load-more the pull-up started. */
    RefreshLayout finishLoadMore(boolean success);

    /** Colour resources for the header and footer: background first, then text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
