package com.cydavan.mall.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

/**
 * A screen showing one paged list: the layout holds a SwipeRefreshLayout (swipe_refresh_layout)
 * around a RecyclerView (recycler_view), bound by BaseRecyclerViewActivity_ViewBinding. The MVC
 * helper loads pages from createDataSource() into createAdapter(); pulling down refreshes and
 * reaching the end loads the next page. initViewAndDataMore runs after the list is set up and
 * before the first load.
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected MVCHelper<List<T>> mvcHelper;

    protected abstract void initViewAndDataMore();

    protected abstract IAsyncDataSource<List<T>> createDataSource();

    protected abstract IDataAdapter<List<T>> createAdapter();

    @Override
    protected void initViewAndData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ILoadViewFactory factory = createLoadView();
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());

        initViewAndDataMore();

        mvcHelper.setDataSource(createDataSource());
        mvcHelper.setAdapter(createAdapter());
        mvcHelper.setAutoLoadMore(true);
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        super.onDestroy();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
