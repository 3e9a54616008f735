// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): makes the header of every
// SmartRefreshLayout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
