/*
 * Shows a paged, pull-to-refresh list of new-arrival series and opens a series' detail screen on
 * tap. Pull to refresh resets the page to 0 and clears the list. Load-more advances the page, and
 * both paths build the same request through `selectNewArrival`. The presenter answers through
 * `onGetNewArrivalSuccess`, which appends the results, decides whether more pages remain, and
 * shows an empty-page header when nothing has loaded. The first request waits until the fragment
 * is first visible.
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
import com.cydavan.mall.adapter.SoundNewArrivalAdapter;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.ISoundNewArrivalPresenter;
import com.cydavan.mall.presenter.impl.SoundNewArrivalPresenterImpl;
import com.cydavan.mall.view.iview.IBookNewArrivalView;
import com.cydavan.mall.widget.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundNewArrivalFragment extends BaseViewPagerFragment implements IBookNewArrivalView {

    @BindView(R.id.recycler_view)
    RecyclerView mBookRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private List<Series> mBookList;
    private SoundNewArrivalAdapter mBookAdapter;
    /**
     * Zero-based page index. It goes up by one per load-more request and is reset to 0 on refresh.
     */
    private int pageNo = 0;
    /**
     * Used both as the requested page size and as the threshold for deciding that the last page
     * was reached.
     */
    private final int pageSize = 10;
    private ISoundNewArrivalPresenter mPresenter;
    private View mEmptyView;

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
                // The page and list are reset before the request, so the response rebuilds the
                // list from page 0.
                pageNo = 0;
                mBookList.clear();
                mBookAdapter.notifyDataSetChanged();
                selectNewArrival();
            }
        });
        mBookRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBookList = new ArrayList<>();
        mBookAdapter = new SoundNewArrivalAdapter(mBookList);
        mBookRv.setAdapter(mBookAdapter);
        mBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is built, so the request carries the
                // next index.
                pageNo++;
                selectNewArrival();
            }
        }, mBookRv);
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mBookList.get(position).getId()));

            }
        });
        mBookRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(RecyclerViewDecoration.MODE_HORIZONTAL).color(getResources().getColor(R.color.color_edeaed)).thickness(2).firstLineVisible(false).lastLineVisible(false).create());
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void loadData() {
        // `selectNewArrival` dereferences `mPresenter`, so the presenter has to exist before the
        // first-visible hook fires a request.
        mPresenter = new SoundNewArrivalPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Defers the first fetch until the page is actually shown in the pager.
        selectNewArrival();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a call before the views are bound. Stopping the spinner here ends
        // a pull-to-refresh once the request finishes.
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetNewArrivalSuccess(List<Series> list) {
        int size = 0;
        if (null != list) {
            size = list.size();
            mBookList.addAll(list);
        }
        // A short page means no more data. For example, with `pageSize` 10, a 7-item response
        // calls `loadMoreEnd(false)` and a 10-item response calls `loadMoreComplete()`. A null
        // list counts as 0 items and also ends paging.
        if (size < pageSize) {
            mBookAdapter.loadMoreEnd(false);
        } else {
            mBookAdapter.loadMoreComplete();
        }
        mBookAdapter.notifyDataSetChanged();
        // The header is removed on every response and re-added only while the data is empty, so at
        // most one copy is shown. The view is inflated once and reused.
        mBookAdapter.removeHeaderView(mEmptyView);
        if (0 == mBookAdapter.getData().size()) {
            if (null == mEmptyView) {
                mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mBookRv, false);
                ((TextView) mEmptyView.findViewById(R.id.title_text)).setText("暂无最新上架~");
            }
            mBookAdapter.addHeaderView(mEmptyView);
        }
    }

    private void selectNewArrival() {
        Map<String, String> params = new HashMap<>();
        // All parameters are sent as strings. `userId` comes from the stored preferences.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("sortType", "2");
        params.put("type", String.valueOf(2));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectNewArrival(params);
    }

    /**
     * Joins the names of the first five series, or fewer if fewer are loaded, each followed by a
     * fullwidth comma. Three series A, B and C give "A，B，C，" with the trailing separator kept, and
     * an empty list gives "".
     */
    public String getTop5() {
        int end = Math.min(5, mBookList.size());
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < end; i++) {
            buffer.append(mBookList.get(i).getName()).append("\uff0c");
        }
        return TextUtils.isEmpty(buffer) ? "" : buffer.toString();
    }
}
