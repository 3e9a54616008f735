/*
 * Shows one shelf of picture books and series in a three-column grid, with paged fetching through
 * a presenter, pull-to-refresh, load-more and per-item delete. The type comes from the fragment
 * arguments. loadData creates the presenter and the first fetch happens in onFragmentFirstVisible,
 * so the presenter must exist by then. Each fetch goes through selectBookshelf with the shared
 * pageNo, and onGetBookshelfSuccess appends the results to the list the adapter displays. The host
 * activity toggles edit mode through setEditMode, which blocks item clicks and refresh.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.UserShelfPictureAdapter;
import com.cydavan.mall.bean.ShelfDetail;
import com.cydavan.mall.bean.UserShelf;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IUserShelfPictureMorePresenter;
import com.cydavan.mall.presenter.impl.UserShelfPictureMorePresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IUserShelfPictureMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserShelfPictureMoreFragment extends BaseViewPagerFragment implements IUserShelfPictureMoreView {

    private static final String EXTRA_TYPE = "extra_type";

    private IUserShelfPictureMorePresenter mPresenter;
    private int type;
    /**
     * Holds the page of the most recent request: load-more increments it and refresh resets it to
     * 0 before fetching.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    private List<ShelfDetail> mBookList;
    private boolean isEditMode = false;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;

    private UserShelfPictureAdapter mShelfAdapter;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_shelf_picture_more, container, false);
    }

    @Override
    protected boolean getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(EXTRA_TYPE);
        }

        // Missing arguments or any other type close the whole host activity, not just this page.
        if (type == 1 || type == 3 || type == 4) {
            return true;
        }

        getActivity().finish();
        return false;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset and the list cleared before the fetch, so the response starts
                // the list afresh instead of appending to old rows.
                pageNo = 0;
                mBookList.clear();
                mShelfAdapter.notifyDataSetChanged();
                selectBookshelf();
            }
        });

        mBookRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBookList = new ArrayList<>();
        // Item width is the screen width less dp2px(14), split three ways to match the grid span.
        // For example, 1080 px with dp2px(14) giving 42 yields (1080 - 42) / 3 = 346 px.
        mShelfAdapter = new UserShelfPictureAdapter(mBookList,
                (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(14.0F)) / 3);
        mShelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEditMode){
                    return;
                }
                // A nonzero seriesId takes priority and opens the series page; otherwise a nonzero
                // bookId opens the book. An item with both ids at 0 does nothing.
                if (mBookList.get(position).getSeriesId() != 0) {
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mBookList.get(position).getSeries().getId()));
                } else if (mBookList.get(position).getBookId() != 0) {
                    startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mBookList.get(position).getBookId(), false,null));
                }
            }
        });
        mShelfAdapter.setOnDeleteClickListener(new UserShelfPictureAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Only types 1 and 4 delete. The request sends 2 with the series id or 1 with the
                // book id, and passes position along for the success callback.
                if (type == 1) {
                    if (mBookList.get(position).getSeriesId() != 0) {
                        deleteCollection(mBookList.get(position).getSeriesId(), 2, position);
                    } else if (mBookList.get(position).getBookId() != 0) {
                        deleteCollection(mBookList.get(position).getBookId(), 1, position);
                    }
                } else if (type == 4) {
                    if (mBookList.get(position).getSeriesId() != 0) {
                        deleteHistory(mBookList.get(position).getSeriesId(), 2, position);
                    } else if (mBookList.get(position).getBookId() != 0) {
                        deleteHistory(mBookList.get(position).getBookId(), 1, position);
                    }
                }
            }
        });
        mBookRv.setAdapter(mShelfAdapter);
        mShelfAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is incremented before fetching, so the first load-more after the
                // initial page 0 requests page 1.
                pageNo++;
                selectBookshelf();
            }
        }, mBookRv);
    }

    @Override
    protected void loadData() {
        mPresenter = new UserShelfPictureMorePresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        selectBookshelf();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetBookshelfSuccess(UserShelf shelf) {
        int size = 0;
        if (shelf != null && shelf.getRes() != null) {
            size = shelf.getRes().size();
            mBookList.addAll(shelf.getRes());
        }
        mShelfAdapter.notifyDataSetChanged();
        // A short page ends load-more: with pageSize 10, a reply of 7 items, or a null shelf
        // counted as 0, stops it, while exactly 10 allows another request.
        if (size < pageSize) {
            mShelfAdapter.loadMoreEnd(false);
        } else {
            mShelfAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDeleteHistorySuccess(int position) {
        // Removes the row at the position captured when delete was tapped, so the list must not
        // have changed in between.
        mBookList.remove(position);
        mShelfAdapter.notifyDataSetChanged();
    }

    private void selectBookshelf() {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        // This fragment always requests bookType 1.
        map.put("bookType", String.valueOf(1));
        mPresenter.selectBookshelf(map);
    }

    private void deleteCollection(int id, int type, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // This parameter shadows the type field; it is 1 when paired with a book id and 2 with a
        // series id.
        map.put("type", type);
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.deleteCollection(map, position);
    }

    private void deleteHistory(int id, int type, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.deleteHistory(map, position);
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        // Refresh is disabled while editing so a swipe cannot clear and reload the list during
        // edit mode. initView must have run first, since this uses its views and adapter.
        if (isEditMode){
            mRefreshLayout.setEnabled(false);
        }else {
            mRefreshLayout.setEnabled(true);
        }
        mShelfAdapter.setEditMode(this.isEditMode);
    }

    public final Bundle setBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        return bundle;
    }
}
