/*
 * Shows a paged list of `Series` in a pull-to-refresh `RecyclerView` that loads more pages on
 * scroll. `initView` builds the list and adapter. `loadData` creates the presenter. The first
 * request is sent only when the fragment first becomes visible. Each request goes through
 * `selectNewArrival` with the current `pageNo`, and the presenter's answer arrives in
 * `onGetNewArrivalSuccess`. That method appends the rows, decides whether more pages may exist,
 * and shows an empty-page header when nothing was loaded. `getTop5` lets the hosting activity read
 * the first names for share text.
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
import com.cydavan.mall.adapter.PicureNewArrivalAdapter;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IBookNewArrivalPresenter;
import com.cydavan.mall.presenter.impl.BookNewArrivalPresenterImpl;
import com.cydavan.mall.view.iview.IBookNewArrivalView;
import com.cydavan.mall.widget.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureNewArrivalFragment extends BaseViewPagerFragment implements IBookNewArrivalView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mBookRv;

    private PicureNewArrivalAdapter mBookAdapter;

    private List<Series> mBookList;
    private IBookNewArrivalPresenter mPresenter;

    /**
     * Zero-based page index sent to the server. A refresh resets it to 0, and each load-more
     * request increments it before sending.
     */
    private int pageNo = 0;
    /**
     * This is the page size requested and also the threshold for the last page: a response with
     * fewer than 10 items is taken to mean no further pages exist.
     */
    private final int pageSize = 10;

    /**
     * Inflated on first need, then reused. It is shown as an adapter header rather than as an
     * empty view.
     */
    private View mEmptyView;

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
                // The index is reset and the list cleared before the request, so page 0 is not
                // appended after stale rows from earlier pages.
                pageNo = 0;
                mBookList.clear();
                mBookAdapter.notifyDataSetChanged();
                selectNewArrival();
            }
        });
        mBookRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same list instance, and all updates mutate it and then notify the
        // adapter, so it must not be reassigned.
        mBookList = new ArrayList<>();
        mBookAdapter = new PicureNewArrivalAdapter(mBookList);
        mBookRv.setAdapter(mBookAdapter);
        mBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 0 returned 10 items, reaching the end requests page 1.
                pageNo++;
                selectNewArrival();
            }
        }, mBookRv);
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped series, looked up by position in
                // `mBookList`.
                startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mBookList.get(position).getId()));
            }
        });
        mBookRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(RecyclerViewDecoration.MODE_HORIZONTAL)
                .color(getResources().getColor(R.color.color_edeaed))
                .thickness(2)
                .firstLineVisible(false)
                .lastLineVisible(false)
                .create());
    }

    @Override
    protected void loadData() {
        // `selectNewArrival` dereferences `mPresenter`, so it must be created before the first
        // visible request.
        mPresenter = new BookNewArrivalPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is fetched lazily here, not in `loadData`.
        selectNewArrival();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers calls that arrive before the views are bound.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetNewArrivalSuccess(List<Series> result) {
        // A null result counts as zero items, which also ends load-more.
        int resultCount = 0;
        if (result != null) {
            resultCount = result.size();
            mBookList.addAll(result);
        }

        // For example, 10 results call `loadMoreComplete` so scrolling can fetch the next page,
        // while 7 results call `loadMoreEnd` and stop further requests.
        if (resultCount < pageSize) {
            mBookAdapter.loadMoreEnd(false);
        } else {
            mBookAdapter.loadMoreComplete();
        }

        mBookAdapter.notifyDataSetChanged();

        // The header is removed first so the empty view is never added twice. It is added back
        // only while the adapter holds no data.
        mBookAdapter.removeHeaderView(mEmptyView);
        if (mBookAdapter.getData().size() == 0) {
            if (mEmptyView == null) {
                // Inflated against the `RecyclerView` for layout params, but not attached to it.
                mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mBookRv, false);
                TextView textView = mEmptyView.findViewById(R.id.title_text);
                textView.setText("暂无最新上架~");
            }
            mBookAdapter.addHeaderView(mEmptyView);
        }
    }

    private void selectNewArrival() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The `sortType` value 2 matches the share link the ranking activity builds for this page.
        params.put("sortType", "2");
        params.put("type", "1");
        // The user id is read from preferences on every request.
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectNewArrival(params);
    }

    /**
     * Joins up to the first five series names, each followed by a full-width comma, including
     * after the last one. Three loaded items give "A，B，C，", and an empty list returns "".
     */
    public String getTop5() {
        int size = Math.min(5, mBookList.size());
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            buffer.append(mBookList.get(i).getName());
            buffer.append("，");
        }
        return (TextUtils.isEmpty(buffer) ? "" : buffer.toString());
    }
}
