/*
 * Factory for the loading views used by the paging library: madeLoadView builds a full-screen
 * state switcher and madeLoadMoreView a text footer. The switcher swaps loading, error and empty
 * layouts into the switched view through VaryViewHelper and puts the original content back on
 * restore; the empty layout is customized from this factory's image id, text and optional button
 * callback. The footer is one TextView whose text and click listener change with each state. Each
 * helper's init must run before its show methods, since they use the views created there.
 */
package com.cydavan.mall.widget.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.view.vary.VaryViewHelper;
import com.cydavan.mall.R;

public class BaseLoadView implements ILoadViewFactory {
    private boolean showNomore = true;
    /**
     * Drawable resource for the empty image; 0, as left by the String-only constructor, keeps the
     * layout's own image.
     */
    private int emptySrcId;
    /**
     * Text for the empty state; null or empty keeps the layout's own text.
     */
    private String emptyString;
    /**
     * When set, the empty layout shows its add button and calls this on click; when null the
     * button is hidden.
     */
    private OnBtnClick onBtnClick;

    public BaseLoadView(int emptySrcId) {
        this.emptySrcId = emptySrcId;
    }

    public BaseLoadView(int emptySrcId, String emptyString) {
        this.emptySrcId = emptySrcId;
        this.emptyString = emptyString;
    }

    public BaseLoadView(String emptyString) {
        this.emptyString = emptyString;
    }

    public OnBtnClick getOnBtnClick() {
        return onBtnClick;
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {
        void onBtnClick();
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreHelper();
    }

    @Override
    public ILoadView madeLoadView() {
        return new LoadViewHelper();
    }


    /**
     * 根据手机的分辨率从 dip(像素) 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 15dp at density 1.5 is 22.5, plus 0.5
        // gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    private class LoadMoreHelper implements ILoadMoreView {
        protected TextView footView;
        protected View.OnClickListener onClickRefreshListener;

        public void init(final FootViewAdder footViewHolder, final View.OnClickListener onClickRefreshListener) {
            Context context = footViewHolder.getContentView().getContext();
            TextView foot = new TextView(context);
            // 加载更多默认显示字体颜色
            int color = context.getResources().getColor(R.color.text_black);
            foot.setTextColor(color);
            foot.setPadding(0, dip2px(context, 16), 0, dip2px(context, 16));
            foot.setGravity(Gravity.CENTER);
            footViewHolder.addFootView(foot);
            this.footView = foot;
            this.onClickRefreshListener = onClickRefreshListener;
            // Starts in the normal state, which also attaches the refresh listener.
            showNormal();
        }

        public void showLoading() {
            footView.setText("拼命加载中...");
            // Clearing the listener keeps taps from starting another load while one is running.
            footView.setOnClickListener(null);
        }

        public void showFail(Exception exception) {
            footView.setText("加载失败，点击重新加载");
            // Re-attaches the library's listener so a tap on the footer retries.
            footView.setOnClickListener(onClickRefreshListener);
        }

        public void showNomore() {
            footView.setText("已经加载完毕");
            footView.setOnClickListener(null);
        }

        public void showNormal() {
            footView.setText("点击加载更多");
            footView.setOnClickListener(onClickRefreshListener);
        }
    }

    private class LoadViewHelper implements ILoadView {
        private VaryViewHelper helper;
        private Context context;
        private View.OnClickListener onClickRefreshListener;

        @Override
        public void init(View switchView, View.OnClickListener onClickRefreshListener) {
            // Stores the application context for the toast in tipFail; the layouts are built from
            // the helper's context instead.
            context = switchView.getContext().getApplicationContext();
            this.onClickRefreshListener = onClickRefreshListener;
            helper = new VaryViewHelper(switchView);
        }

        @Override
        public void showLoading() {
            // Builds a vertical, centered progress bar with a label 12dp below it.
            Context context = helper.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            TextView textView = new TextView(context);
            textView.setText("拼命加载中...");
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, dip2px(context, 12), 0, 0);
            layout.addView(textView, params);
            helper.showLayout(layout);
        }


        @Override
        public void showFail(Exception exception) {
            View view = View.inflate(helper.getContext(), R.layout.layout_loading_error, null);
            Button btnRetry = view.findViewById(R.id.btn_retry);
            // The retry button calls the library's refresh listener.
            btnRetry.setOnClickListener(onClickRefreshListener);
            helper.showLayout(view);
        }

        @Override
        public void showEmpty() {
            View view = View.inflate(helper.getContext(), R.layout.layout_loading_empty, null);
            if (!TextUtils.isEmpty(emptyString)) {
                TextView textView = view.findViewById(R.id.tv_loading_empty);
                textView.setText(emptyString);
            }
            if (emptySrcId != 0) {
                ImageView iv = view.findViewById(R.id.iv_nodata);
                iv.setImageResource(emptySrcId);
            }
            Button btnAdd = view.findViewById(R.id.btn_add);
            // The anonymous listener reads onBtnClick when clicked, so a later setOnBtnClick
            // changes what the button calls without rebuilding the view.
            if (onBtnClick == null) {
                btnAdd.setVisibility(View.GONE);
            } else {
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick.onBtnClick();
                    }
                });
            }
            helper.showLayout(view);
        }

        @Override
        public void tipFail(Exception exception) {
            // Only shows a toast; the current layout is left as it is.
            Toast.makeText(context, "网络加载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void restore() {
            // Puts back the original content that VaryViewHelper replaced.
            helper.restoreView();
        }
    }

    public boolean isShowNomore() {
        return showNomore;
    }

    public void setShowNomore(boolean showNomore) {
        this.showNomore = showNomore;
    }
}
