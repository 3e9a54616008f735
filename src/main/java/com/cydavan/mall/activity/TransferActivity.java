/*
 * Shows the course transfer list as a vertical, pull-to-refresh list of pages that loads page by
 * page. initViewAndData connects a swipe-refresh helper to a data source, which is built from a
 * transfer-list request, and to a page adapter, then starts the first load. onDestroy releases
 * that helper. The helper's load views come from createLoadView, which builds them with the text
 * returned by getNoDataHint.
 */
package com.cydavan.mall.activity;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.HomePageAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.page.Page;
import com.cydavan.mall.entity.request.CourseTransferListRequest;
import com.cydavan.mall.model.dataSource.TransferHomeLayoutFragmentDataSource;
import com.cydavan.mall.util.StatusBarUtils;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

/**
 * 课程转让
 */

public class TransferActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Created in initViewAndData and released in onDestroy, so it can only be used between those
     * two calls.
     */
    private MVCHelper<List<Page>> mvcHelper;


    @Override
    protected void initViewAndData() {
        // One factory supplies both the view for the whole list and the load-more footer, and both
        // must be passed to the helper when it is constructed.
        ILoadViewFactory loadViewFactory = createLoadView();
        ILoadViewFactory.ILoadView iLoadView = loadViewFactory.madeLoadView();
        ILoadViewFactory.ILoadMoreView iLoadMoreView = loadViewFactory.madeLoadMoreView();
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, iLoadView, iLoadMoreView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TransferActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        CourseTransferListRequest request = new CourseTransferListRequest();
        // The request's filter object is a freshly constructed ObjBean, and no field of it is set
        // here.
        request.setObj(new CourseTransferListRequest.ObjBean());
        mvcHelper.setDataSource(new TransferHomeLayoutFragmentDataSource(request));
        HomePageAdapter pageAdapter = new HomePageAdapter(TransferActivity.this);
        mvcHelper.setAdapter(pageAdapter);
        // With auto load-more on, the next page is requested when the user reaches the end of the
        // list, with no separate tap.
        mvcHelper.setAutoLoadMore(true);
        // refresh must come after setDataSource and setAdapter, because the first page is fetched
        // through the data source and handed to the adapter.
        mvcHelper.refresh();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    protected String setTitle() {
        return "课程转让";
    }

    @Override
    protected void initStatusBar() {
        // The light status bar flag exists only from API 23 (M), so on older devices neither the
        // flags nor the status bar colour are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the helper created in initViewAndData.
        mvcHelper.destory();
    }

    @Override
    public ILoadViewFactory createLoadView() {
        return new BaseLoadView(getNoDataHint());
    }

    @Override
    public String getNoDataHint() {
        return "暂无数据";
    }


}
