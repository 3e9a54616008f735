/*
 * Lists a paged reading ranking of picture series that the user can pull to refresh, scroll to
 * load more, and tap to open. Paging state lives in pageNo and the shared mBookList, which the
 * adapter displays directly. Each request goes through selectReadRanking to the presenter, and the
 * results come back in onGetReadRankingSuccess. The presenter is created in loadData, so it must
 * exist before onFragmentFirstVisible sends the first request. getTop5 lets other code read the
 * first names from the list loaded so far.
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
import com.cydavan.mall.adapter.PictureRankingAdapter;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IBookReadRankingPresenter;
import com.cydavan.mall.presenter.impl.BookReadRankingPresenterImpl;
import com.cydavan.mall.view.iview.IBookReadRankingView;
import com.cydavan.mall.widget.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureReadRankingFragment extends BaseViewPagerFragment implements IBookReadRankingView {

    @BindView(R.id.recycler_view)
    RecyclerView mBookRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Owned by this fragment and handed to the adapter by reference, so changing it and then
     * notifying the adapter is how the screen is updated.
     */
    private List<Series> mBookList;
    private PictureRankingAdapter mBookAdapter;
    private IBookReadRankingPresenter mPresenter;
    /**
     * Built on first use when a response leaves the list empty, then kept and reused as a header.
     */
    private View mEmptyView;
    /**
     * Page size sent with every request; a page shorter than this marks the end of loading more.
     */
    private final int pageSize = 10;
    /**
     * Zero-based page index; refresh sets it back to 0 and each load-more request adds 1.
     */
    private int pageNo = 0;


    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset the page, then clear the list and redraw before asking for page 0, so the
                // new results are not added after the old rows.
                pageNo = 0;
                mBookList.clear();
                mBookAdapter.notifyDataSetChanged();
                selectReadRanking();
            }
        });

        mBookRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBookList = new ArrayList<>();
        mBookAdapter = new PictureRankingAdapter(mBookList);
        mBookRv.setAdapter(mBookAdapter);
        mBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so the first load-more after page 0 asks for
                // page 1.
                pageNo++;
                selectReadRanking();
            }
        }, mBookRv);
        mBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(PictureSeriesDetailActivity.class,
                        PictureSeriesDetailActivity.setBundle(mBookList.get(position).getId()));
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

    /**
     * Only creates the presenter; the first request waits until the fragment is first shown.
     */
    @Override
    protected void loadData() {
        mPresenter = new BookReadRankingPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        selectReadRanking();
    }

    /**
     * Also stops the pull-to-refresh spinner. The null check covers a call that arrives when the
     * layout is not bound.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Appends one page to the list. A null list counts as zero items, which ends load-more. For
     * example, 7 items with pageSize 10 calls loadMoreEnd, while exactly 10 calls loadMoreComplete
     * so another page can be requested.
     */
    @Override
    public void onGetReadRankingSuccess(List<Series> bookList) {
        int size = 0;
        if (bookList != null) {
            size = bookList.size();
            mBookList.addAll(bookList);
        }
        if (size < pageSize) {
            mBookAdapter.loadMoreEnd(false);
        } else {
            mBookAdapter.loadMoreComplete();
        }
        mBookAdapter.notifyDataSetChanged();
        // The empty header is removed on every response before it may be added again, so it is
        // never added twice and goes away once data arrives.
        mBookAdapter.removeHeaderView(mEmptyView);
        if (mBookAdapter.getData().size() == 0) {
            if (mEmptyView == null) {
                mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mBookRv, false);
                TextView tv = (TextView) mEmptyView.findViewById(R.id.title_text);
                tv.setText("暂未公布阅读排行数据~");
            }
            mBookAdapter.addHeaderView(mEmptyView);
        }
    }

    /**
     * Builds the request from the current pageNo, the fixed pageSize, type "1" and the stored user
     * id.
     */
    private void selectReadRanking() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", "1");
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectReadRanking(map);
    }

    /**
     * Joins the names of up to the first five loaded series, each followed by a full-width comma,
     * the last one included. With no data loaded it returns an empty string.
     */
    public String getTop5() {
        String str = "";
        int size = mBookList.size();
        if (size > 5) {
            size = 5;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            Series book = mBookList.get(i);
            sb.append(book.getName()).append("，");
        }
        if (!TextUtils.isEmpty(sb)) {
            str = sb.toString();
        }
        return str;
    }
}
