/*
 * Supplies the list helper with a footer view and a state view, both made of single, centred grey
 * text lines instead of full layouts. madeLoadMoreView and madeLoadView each return a new inner
 * object. Both inner classes build their lines through createLine and read the emptyText and
 * hideFootWhenNoMore values fixed in the constructor. Each inner object's init must run before any
 * of its show calls, since the footer and the VaryViewHelper are only created there.
 */
package com.cydavan.mall.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.view.vary.VaryViewHelper;

/**
 * Load views for a list that sits inside a scrolling page: every state is one line of text in
 * the list's place (loading, failed with tap to retry, empty) instead of a full-screen layout,
 * and the footer is a line of text too.
 */
abstract class InlineLoadView implements ILoadViewFactory {

    /**
     * Text of the line that showEmpty puts in the list's place.
     */
    private final String emptyText;
    /**
     * Read only by showNomore: true sets the footer to GONE, and false keeps it showing "没有更多了".
     */
    private final boolean hideFootWhenNoMore;

    /**
     * @param hideFootWhenNoMore true hides the footer once every page is loaded
     */
    InlineLoadView(String emptyText, boolean hideFootWhenNoMore) {
        this.emptyText = emptyText;
        this.hideFootWhenNoMore = hideFootWhenNoMore;
    }

    /**
     * A new footer object on each call, so each list keeps its own footView and listener.
     */
    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreView();
    }

    @Override
    public ILoadView madeLoadView() {
        return new LoadView();
    }

    /**
     * Padding is 16dp turned into pixels by the screen density and truncated; at density 3 that is
     * 48px on every side. The caller sets the text and any click listener.
     */
    private static TextView createLine(Context context) {
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    private class LoadMoreView implements ILoadMoreView {
        private TextView footView;
        private View.OnClickListener onClickLoadMoreListener;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
            // The footer is built with the context of the list's content view and added to the
            // list before any state is shown on it.
            footView = createLine(footViewHolder.getContentView().getContext());
            footViewHolder.addFootView(footView);
            this.onClickLoadMoreListener = onClickLoadMoreListener;
            // Starts in the normal state, so the footer is tappable as soon as it is added.
            showNormal();
        }

        @Override
        public void showNormal() {
            footView.setVisibility(View.VISIBLE);
            footView.setText("点击加载更多");
            footView.setOnClickListener(onClickLoadMoreListener);
        }

        @Override
        public void showNomore() {
            // The text and cleared listener are set even when the footer is hidden; showNormal,
            // showLoading and showFail each set it VISIBLE again.
            footView.setText("没有更多了");
            footView.setOnClickListener(null);
            footView.setVisibility(hideFootWhenNoMore ? View.GONE : View.VISIBLE);
        }

        @Override
        public void showLoading() {
            footView.setVisibility(View.VISIBLE);
            // The listener is removed while loading, so tapping the footer cannot start a second
            // load.
            footView.setText("加载中...");
            footView.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception e) {
            footView.setVisibility(View.VISIBLE);
            footView.setText("加载失败，点击重试");
            // Uses the same load-more listener as the normal state, so tapping retries the page
            // that failed.
            footView.setOnClickListener(onClickLoadMoreListener);
        }
    }

    private class LoadView implements ILoadView {
        private VaryViewHelper helper;
        private View.OnClickListener onClickRefreshListener;

        @Override
        public void init(View switchView, View.OnClickListener onClickRefreshListener) {
            // VaryViewHelper swaps switchView for the line passed to showLayout, and restoreView
            // puts switchView back.
            helper = new VaryViewHelper(switchView);
            this.onClickRefreshListener = onClickRefreshListener;
        }

        @Override
        public void showLoading() {
            // Each show call builds a fresh TextView and replaces whatever line was shown before.
            TextView textView = createLine(helper.getContext());
            textView.setText("加载中...");
            helper.showLayout(textView);
        }

        @Override
        public void showFail(Exception e) {
            TextView textView = createLine(helper.getContext());
            textView.setText("加载失败，点击重试");
            // Only the failure line is tappable, and a tap calls the refresh listener passed to
            // init.
            textView.setOnClickListener(onClickRefreshListener);
            helper.showLayout(textView);
        }

        @Override
        public void showEmpty() {
            TextView textView = createLine(helper.getContext());
            textView.setText(emptyText);
            helper.showLayout(textView);
        }

        @Override
        public void tipFail(Exception e) {
            // Leaves the current layout as it is and only shows a short toast, built with the
            // application context.
            Toast.makeText(helper.getContext().getApplicationContext(), "网络加载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void restore() {
            helper.restoreView();
        }
    }
}
