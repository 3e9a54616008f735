/*
 * Shows a vertical, swipe-to-refresh list fed by TransferHomeLayoutFragmentDataSource, and opens
 * SearchTransferActivity when the search field is tapped. initViewAndData builds an
 * MVCSwipeRefreshHelper from swipeRefreshLayout and the load and load-more views made by
 * createLoadView. It then attaches the data source, built on a CourseTransferListRequest, and a
 * HomePageAdapter, and starts the first load. The helper is the only state shared between that
 * setup and onDestroy, which releases it.
 */
package com.cydavan.mall.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SearchTransferActivity;
import com.cydavan.mall.adapter.HomePageAdapter;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.entity.page.Page;
import com.cydavan.mall.entity.request.CourseTransferListRequest;
import com.cydavan.mall.model.dataSource.TransferHomeLayoutFragmentDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

public class TransferFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_search)
    TextView etSearch;
    /**
     * Created in initViewAndData and released in onDestroy, so onDestroy relies on setup having
     * run first.
     */
    private MVCHelper<List<Page>> mvcHelper;

    @Override
    protected void initViewAndData() {

        ILoadViewFactory loadViewFactory = createLoadView();
        ILoadViewFactory.ILoadView loadView = loadViewFactory.madeLoadView();
        ILoadViewFactory.ILoadMoreView loadMoreView = loadViewFactory.madeLoadMoreView();
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, loadView, loadMoreView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        CourseTransferListRequest courseTransferListRequest = new CourseTransferListRequest();
        // An ObjBean is attached even though none of its fields are filled in here.
        courseTransferListRequest.setObj(new CourseTransferListRequest.ObjBean());
        mvcHelper.setDataSource(new TransferHomeLayoutFragmentDataSource(courseTransferListRequest));
        mvcHelper.setAdapter(new HomePageAdapter(getActivity()));
        // With auto load-more on, the helper asks the data source for the next page by itself when
        // the list is scrolled to its end.
        mvcHelper.setAutoLoadMore(true);
        // The first load is triggered only after both the data source and the adapter are set,
        // since refresh uses both.
        mvcHelper.refresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mvcHelper.destory();
    }

    @Override
    public ILoadViewFactory createLoadView() {
        // The empty-state text shown by the load view comes from getNoDataHint.
        return new BaseLoadView(getNoDataHint());
    }


    /**
     * The search field acts only as a button: a tap opens the search screen rather than taking
     * input here.
     */
    @OnClick(R.id.et_search)
    public void onViewClicked(View view) {
        startActivity(new Intent(getActivity(), SearchTransferActivity.class));
    }

    @Override
    public String getNoDataHint() {
        return "暂无数据";
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course_transfer;
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
