package com.cydavan.mall.widget.listview;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shizhefei.mvc.IRefreshView;

/**
 * A SwipeRefreshLayout as the pull-to-refresh part of an MVCHelper: its list (or other content)
 * child is the content view, and the whole layout is what the load view replaces while the first
 * page loads, is empty or failed.
 */
class SwipeRefreshView implements IRefreshView {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final View contentView;

    SwipeRefreshView(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentView = findContentView(swipeRefreshLayout);
    }

    /**
     * The layout's own child is its spinner (a CircleImageView); the content is the other one.
     */
    private static View findContentView(SwipeRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!"CircleImageView".equals(child.getClass().getSimpleName())) {
                return child;
            }
        }
        throw new IllegalArgumentException("SwipeRefreshLayout has no content view");
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public View getSwitchView() {
        return swipeRefreshLayout;
    }

    @Override
    public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshListener.onRefresh();
            }
        });
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
