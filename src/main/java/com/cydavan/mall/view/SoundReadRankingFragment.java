/*
 * Shows a paged, pull-to-refresh list of ranked audio series inside the ranking pager and opens a
 * series detail page on tap. The first page is requested only when the fragment first becomes
 * visible. Later pages come from the adapter's load-more callback, and a pull resets to page 0.
 * Every presenter response lands in onGetReadRankingSuccess, which appends to mBookList, the same
 * list object the adapter displays, and decides whether more pages may load. getTop5 lets the
 * hosting activity read the first names for sharing.
 */
package com.cydavan.mall.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.SoundRankingAdapter;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.ISoundReadRankingPresenter;
import com.cydavan.mall.presenter.impl.SoundReadRankingPresenterImpl;
import com.cydavan.mall.view.iview.IBookReadRankingView;
import com.cydavan.mall.widget.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundReadRankingFragment extends BaseViewPagerFragment implements IBookReadRankingView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mBookRv;

    private SoundRankingAdapter mBookAdapter;
    private List<Series> mBookList;

    private View mEmptyView;

    private ISoundReadRankingPresenter mPresenter;

    /**
     * pageNo is zero-based and goes up by one per load-more; pageSize also serves as the full-page
     * threshold in onGetReadRankingSuccess.
     */
    private int pageNo = 0, pageSize = 10;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset and the list emptied before the request, so refreshed results
                // replace the old ones instead of following them.
                pageNo = 0;
                mBookList.clear();
                mBookAdapter.notifyDataSetChanged();
                selectReadRanking();
            }
        });

        mBookRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBookList = new ArrayList<>();
        // The adapter is given mBookList itself, so adding to or clearing the list changes what it
        // shows once notified.
        mBookAdapter = new SoundRankingAdapter(mBookList);
        mBookRv.setAdapter(mBookAdapter);
        mBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the call asks for the next page.
                pageNo++;
                selectReadRanking();
            }
        }, mBookRv);
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBookList directly, which lines up because the adapter shows
                // that same list.
                startActivity(SoundSeriesDetailActivity.class,
                        SoundSeriesDetailActivity.setBundle(mBookList.get(position).getId()));
            }
        });
        mBookRv.addItemDecoration(
                new RecyclerViewDecoration.Builder(getActivity())
                        .mode(RecyclerViewDecoration.MODE_HORIZONTAL)
                        .color(getResources().getColor(R.color.color_edeaed))
                        .thickness(2)
                        .firstLineVisible(false)
                        .lastLineVisible(false)
                        .create());
    }

    @Override
    protected void loadData() {
        mPresenter = new SoundReadRankingPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Page 0 is loaded lazily on first visibility rather than when the view is built.
        selectReadRanking();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The view may be gone by the time a request ends, so the refresh view is checked for null
        // before its spinner is stopped.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onGetReadRankingSuccess(List<Series> data) {
        int size = 0;
        if (data != null) {
            size = data.size();
            mBookList.addAll(data);
        }
        // A short page marks the end. With pageSize 10, a response of 7 items, or null counted as
        // 0, stops load-more, while exactly 10 marks this load complete and allows another.
        if (size < pageSize) {
            mBookAdapter.loadMoreEnd(false);
        } else {
            mBookAdapter.loadMoreComplete();
        }
        mBookAdapter.notifyDataSetChanged();
        // The empty view is removed first and re-added only if the whole list is still empty, so
        // it never appears twice and goes away once data arrives.
        mBookAdapter.removeHeaderView(mEmptyView);
        if (mBookAdapter.getData().size() == 0) {
            if (mEmptyView == null) {
                // Inflated once and reused for later empty results.
                mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page,
                        mBookRv, false);
                TextView contentTv = mEmptyView.findViewById(R.id.title_text);
                contentTv.setText("暂未公布阅读排行数据~");
            }

            mBookAdapter.addHeaderView(mEmptyView);
        }
    }

    private void selectReadRanking() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(2));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectReadRanking(params);
    }

    public String getTop5() {
        // Takes at most five names and adds a full-width comma after each, so three items give
        // "A，B，C，" and an empty list gives an empty string.
        int size = Math.min(5, mBookList.size());
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            buffer.append(mBookList.get(i).getName());
            buffer.append("，");
        }
        return TextUtils.isEmpty(buffer) ? "" : buffer.toString();
    }
}
