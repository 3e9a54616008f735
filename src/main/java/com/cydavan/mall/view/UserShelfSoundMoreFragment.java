/*
 * Shows one paged, three-column grid of a user's audio shelf entries for a type given in the
 * fragment arguments, and lets entries be opened or deleted. getIntentData accepts only types 1, 3
 * and 4 and finishes the host activity for any other type. initView builds the grid, adapter and
 * listeners, loadData creates the presenter, and onFragmentFirstVisible requests the first page.
 * Pull-to-refresh and load-more both go through selectBookshelf and share pageNo and mBookList
 * with onGetBookshelfSuccess, which appends each page and decides whether more remain.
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
import com.cydavan.mall.adapter.UserShelfSoundAdapter;
import com.cydavan.mall.bean.ShelfDetail;
import com.cydavan.mall.bean.UserShelf;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IUserShelfSoundMorePresenter;
import com.cydavan.mall.presenter.impl.UserShelfSoundMorePresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IUserShelfSoundMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有声书架更多列表
 */
public class UserShelfSoundMoreFragment extends BaseViewPagerFragment implements IUserShelfSoundMoreView {

    private IUserShelfSoundMorePresenter mPresenter;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;

    private UserShelfSoundAdapter mShelfAdapter;

    private static final String EXTRA_TYPE = "extra_type";
    private int type;
    private List<ShelfDetail> mBookList;
    /**
     * Zero-based page index, reset to 0 on refresh and incremented before each load-more request.
     */
    private int pageNo = 0;
    /**
     * A returned page with fewer entries than this is treated as the last one in
     * onGetBookshelfSuccess.
     */
    private int pageSize = 10;
    private boolean isEditMode = false;


    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_shelf_sound_more, container, false);
    }

    @Override
    protected boolean getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments type stays 0, so the check below finishes the activity.
            type = bundle.getInt(EXTRA_TYPE);
        }

        // 仅支持类型 1、3、4
        if (type == 1
                || type == 3
                || type == 4)
            return true;

        getActivity().finish();
        return false;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page, clearing the list and notifying the adapter before the
                // request keeps the fresh first page from being appended after the old entries.
                pageNo = 0;
                mBookList.clear();
                mShelfAdapter.notifyDataSetChanged();
                selectBookshelf();
            }
        });

        mBookRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mBookList = new ArrayList<>();
        // Cell width is the screen width minus a 14dp margin, split over the three grid columns
        // with integer division; for example, a 1080 px screen where dp2px(14) gives 42 yields
        // (1080 - 42) / 3 = 346 px.
        int width = (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(14.0F)) / 3;
        mShelfAdapter = new UserShelfSoundAdapter(mBookList, width);
        mShelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode taps are ignored, so only the delete buttons act.
                if (isEditMode) return;

                // A nonzero series id opens the series detail; otherwise a nonzero book id opens
                // playback; an entry with both ids 0 does nothing.
                if (mBookList.get(position).getSeriesId() != 0) {
                    startActivity(SoundSeriesDetailActivity.class,
                            SoundSeriesDetailActivity.setBundle(mBookList.get(position).getSeries().getId()));

                }else if (mBookList.get(position).getBookId() != 0){
                    startActivity(SoundBookPlayActivity.class,
                            SoundBookPlayActivity.setBundle(mBookList.get(position).getSeriesId(),mBookList.get(position).getBookId(),SoundBookPlayActivity.SELECT_TYPE_SERIES));

                }
            }
        });
        mShelfAdapter.setOnDeleteClickListener(new UserShelfSoundAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Only types 1 and 4 delete anything, and type 3 entries ignore delete clicks;
                // series entries are sent with type 2 and books with type 1.
                if (type == 1) {
                    if (mBookList.get(position).getSeriesId() != 0) {
                        deleteCollection(mBookList.get(position).getSeriesId(), 2, position);
                    }else if (mBookList.get(position).getBookId() != 0){
                        deleteCollection(mBookList.get(position).getBookId(), 1, position);
                    }
                } else if (type == 4) {
                    if (mBookList.get(position).getSeriesId() != 0) {
                        deleteHistory(mBookList.get(position).getSeriesId(), 2, position);
                    }else if (mBookList.get(position).getBookId() != 0){
                        deleteHistory(mBookList.get(position).getBookId(), 1, position);
                    }
                }
            }
        });
        mBookRv.setAdapter(mShelfAdapter);

        // Each load-more bumps pageNo and then requests; onGetBookshelfSuccess later ends or
        // completes the load-more state.
        mShelfAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                selectBookshelf();
            }
        }, mBookRv);
    }

    @Override
    protected void loadData() {
        // selectBookshelf dereferences mPresenter, so this has to have run before any page
        // request.
        mPresenter = new UserShelfSoundMorePresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        selectBookshelf();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The refresh view is checked for null before the spinner is stopped.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetBookshelfSuccess(UserShelf shelf) {
        int count;
        // A null shelf or null list counts as zero entries, which also ends load-more.
        if (shelf != null && shelf.getRes() != null) {
            count = shelf.getRes().size();
            mBookList.addAll(shelf.getRes());
        } else {
            count = 0;
        }
        mShelfAdapter.notifyDataSetChanged();

        // With pageSize 10, a page of 7 entries calls loadMoreEnd and stops paging, while a page
        // of 10 calls loadMoreComplete so another page can be requested.
        if (count < pageSize) {
            mShelfAdapter.loadMoreEnd(false);
        } else {
            mShelfAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDeleteHistorySuccess(int position) {
        // The position is the one passed to the presenter with the delete request.
        mBookList.remove(position);
        mShelfAdapter.notifyDataSetChanged();
    }

    private void selectBookshelf() {
        Map<String, String> map = new HashMap<>();
        // All parameters are sent as strings, and bookType is fixed at 2 for audio.
        map.put("type", String.valueOf(type));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("bookType", String.valueOf(2));
        mPresenter.selectBookshelf(map);
    }

    /**
     * The position travels with the request so the success callback can remove the matching row.
     */
    private void deleteCollection(int id, int type, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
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

    /**
     * 是否是编辑模式
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Refresh is disabled while editing, so a pull cannot clear the list mid-edit.
        if (isEditMode) {
            mRefreshLayout.setEnabled(false);
        } else {
            mRefreshLayout.setEnabled(true);
        }

        mShelfAdapter.setEditMode(isEditMode);
    }

    /**
     * Builds the arguments that getIntentData reads back under EXTRA_TYPE.
     */
    public final Bundle setBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        return bundle;
    }
}
