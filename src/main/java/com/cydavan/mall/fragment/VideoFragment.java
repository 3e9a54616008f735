/*
 * Lists one store's videos: initViewAndData builds an MVCSwipeRefreshHelper over the bound refresh
 * layout, gives it a StoreVideoDataSource for the store and a VideoAdapter, and starts the first
 * load; onDestroy releases the helper. It reuses the picture list layout.
 */
package com.cydavan.mall.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.VideoAdapter;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.model.dataSource.StoreVideoDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

/**
 * Shows a store's videos in a two-column grid with swipe refresh and paging, beside PicFragment.
 * The store comes from the "storeId" argument.
 */
public class VideoFragment extends BaseFragment {

    /**
     * Package-private so VideoFragment_ViewBinding can assign them; they stay null until binding
     * runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null until initViewAndData runs, which is why onDestroy checks it.
     */
    private MVCHelper<List<PicEntity>> mvcHelper;

    @Override
    protected int setLayout() {
        return R.layout.fragment_pic_list;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        ILoadViewFactory factory = createLoadView();
        // The load view and the load-more view both come from the factory returned by
        // createLoadView.
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // A missing storeId reads as 0.
        int storeId = getArguments() == null ? 0 : getArguments().getInt("storeId");

        mvcHelper.setDataSource(new StoreVideoDataSource(storeId));
        mvcHelper.setAdapter(new VideoAdapter(getContext()));
        mvcHelper.setAutoLoadMore(true);
        // Called last, once the data source and adapter are in place, since it starts the first
        // load.
        mvcHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    @Override
    public ILoadViewFactory createLoadView() {
        return new BaseLoadView(getNoDataHint());
    }

    @Override
    public String getNoDataHint() {
        return "暂无视频";
    }
}
