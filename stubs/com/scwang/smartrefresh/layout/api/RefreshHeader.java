// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): the view shown above the
// content while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    /** colors: background, then text. */
    void setPrimaryColors(int... colors);

    /** The refresh (load) ended: shows the outcome, returns how long (ms) to keep it shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
