/*
 * Shows a store's pictures in a two-column grid with pull-to-refresh and automatic loading of more
 * items. initViewAndData builds the MVC helper on the swipe layout, gives it a data source for the
 * storeId argument and an adapter, and then starts the first load. The helper is destroyed
 * together with the fragment.
 */
package com.cydavan.mall.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PicAdapter;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.model.dataSource.StorePicDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

public class PicFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initViewAndData; onDestroy relies on it being set.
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
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    protected void initViewAndData() {
        ILoadViewFactory factory = createLoadView();
        // The helper drives the swipe layout and uses the factory's loading and load-more views.
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);


        // Bundle.getInt gives 0 if storeId is missing, and getArguments must be non-null.
        int storeId = getArguments().getInt("storeId");

        mvcHelper.setDataSource(new StorePicDataSource(storeId));
        mvcHelper.setAdapter(new PicAdapter(getContext()));

        // More items load automatically when the list reaches its end.
        mvcHelper.setAutoLoadMore(true);
        // Starts the first load; nothing is shown until this runs.
        mvcHelper.refresh();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the helper stops its pending work once the fragment is gone.
        mvcHelper.destory();
    }

    @Override
    public ILoadViewFactory createLoadView() {
        // The empty state shows the text from getNoDataHint.
        return new BaseLoadView(getNoDataHint());
    }

    @Override
    public String getNoDataHint() {
        return "暂无数据";
    }
}
