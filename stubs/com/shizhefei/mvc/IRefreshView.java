// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): the pull-to-refresh part a helper
// drives. getContentView is the list (where data and footers go), getSwitchView the view that the load view
// replaces while loading, empty or failed.
package com.shizhefei.mvc;

import android.view.View;

public interface IRefreshView {

    View getContentView();

    View getSwitchView();

    /** The listener is told when the user asks for a refresh (e.g. pulls down). */
    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    void showRefreshing();

    void showRefreshComplete();

    interface OnRefreshListener {
        void onRefresh();
    }
}
