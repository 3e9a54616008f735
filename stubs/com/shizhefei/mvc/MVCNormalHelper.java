// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): an MVCHelper without pull-to-refresh;
// the given view is both the content view (list, or any view) and the view the load view replaces.
package com.shizhefei.mvc;

import android.view.View;

public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {

    public MVCNormalHelper(View contentView, ILoadViewFactory.ILoadView loadView,
                           ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(new NoPullRefreshView(contentView), loadView, loadMoreView);
    }

    private static class NoPullRefreshView implements IRefreshView {
        private final View contentView;

        NoPullRefreshView(View contentView) {
            this.contentView = contentView;
        }

        @Override
        public View getContentView() {
            return contentView;
        }

        @Override
        public View getSwitchView() {
            return contentView;
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        }

        @Override
        public void showRefreshing() {
        }

        @Override
        public void showRefreshComplete() {
        }
    }
}
