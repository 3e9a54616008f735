// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): makes the footer of every
// SmartRefreshLayout that loads more and was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
