/*
 * Shows a paged three-column grid of sound books from the current user's shelf, fetched through a
 * presenter that reports back via onGetBooksListSuccess. initView prepares the list, adapter and
 * listeners, and loadData creates the presenter. The first page is requested only on first
 * visibility. Refresh and load-more share pageNo and mBooksList: refresh starts again at page 0
 * with an empty list, load-more moves to the next page, and every response is appended. dismiss
 * turns off the refresh spinner after a request.
 */
package com.cydavan.mall.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.UserShelfSoundBooksAdapter;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.bean.UserShelf;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IStudentBooksSoundMorePresenter;
import com.cydavan.mall.presenter.impl.StudentBooksSoundMorePresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IStudentBooksSoundMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentBooksSoundMoreFragment extends BaseViewPagerFragment implements IStudentBooksSoundMoreView {
    /**
     * Zero-based page counter put into each request; refresh sets it to 0, load-more adds 1.
     */
    private int pageNo = 0;

    /**
     * Page size sent to the server and compared with each response size to detect the final page.
     */
    private final int pageSize = 15;

    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private UserShelfSoundBooksAdapter mBooksAdapter;

    /**
     * Shared with the adapter, so edits here plus a notify call redraw the grid.
     */
    private List<StudentClassBook> mBooksList;

    private IStudentBooksSoundMorePresenter mPresenter;

    @Override
    protected View setContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_user_shelf_sound_more, viewGroup, false);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Must be reset before the list is emptied and the request sent, or the refreshed
                // list would start at a later page.
                pageNo = 0;
                mBooksList.clear();
                mBooksAdapter.notifyDataSetChanged();
                selectSoundBooks();
            }
        });
        mBookRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBooksList = new ArrayList<>();
        // Available width is the screen width less 40dp, split into three item widths; e.g. 1080px
        // at density 3 leaves 1080 - 120 = 960, giving 320px per item.
        int width = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(40);
        mBooksAdapter = new UserShelfSoundBooksAdapter(mBooksList, width / 3);
        mBooksAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Indexes the shared list by the clicked position to get the series id for the
                // detail screen.
                startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mBooksList.get(position).getId()));
            }
        });
        mBookRv.setAdapter(mBooksAdapter);
        // Called by the adapter when the grid is scrolled to its end; advances pageNo and fetches
        // that page.
        mBooksAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                selectSoundBooks();
            }
        }, mBookRv);
    }

    @Override
    protected void loadData() {
        // Must run before the first request, since selectSoundBooks calls mPresenter without
        // checking for null.
        mPresenter = new StudentBooksSoundMorePresenterImpl(this);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading starts only when the fragment first becomes visible.
        selectSoundBooks();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetBooksListSuccess(UserShelf info) {
        // Left at 0 when the response or its book list is null, which ends load-more below.
        int resultSize = 0;
        if (info != null && info.getBooks() != null) {
            resultSize = info.getBooks().size();
            mBooksList.addAll(info.getBooks());
        }
        mBooksAdapter.notifyDataSetChanged();
        // Fewer than 15 results means the server has no more: e.g. 3 results call
        // loadMoreEnd(false), while a full 15 call loadMoreComplete so another page can be
        // requested.
        if (resultSize < pageSize) {
            mBooksAdapter.loadMoreEnd(false);
        } else {
            mBooksAdapter.loadMoreComplete();
        }
    }

    /**
     * Parameters are all strings and use the current pageNo and stored user id; bookType 2 is what
     * separates this request from the picture list's.
     */
    private void selectSoundBooks() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(5));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("bookType", String.valueOf(2));
        mPresenter.selectSoundBooks(params);
    }
}
