/*
 * Lists the user's favorite stores, giving the shared list base a store favorites data source and
 * adapter, a 5 dp gap between rows and the same favorites empty image as the course list.
 */
package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.FavoriteStoreAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.FavoriteStoreEntity;
import com.cydavan.mall.model.dataSource.FavoriteStoreDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.List;

public class FavoriteStoreFragment extends BaseListFragment<FavoriteStoreEntity> {

    @Override
    protected void initViewAndDataMore() {
        // 5 dp is converted to pixels for the screen density before it is used as row spacing.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 5)));
    }

    @Override
    protected IAsyncDataSource<List<FavoriteStoreEntity>> createDataSource() {
        return new FavoriteStoreDataSource();
    }

    @Override
    protected IDataAdapter<List<FavoriteStoreEntity>> createAdapter() {
        return new FavoriteStoreAdapter(getContext());
    }

    @Override
    public ILoadViewFactory createLoadView() {
        // The empty state shows an image rather than a text hint.
        return new BaseLoadView(R.mipmap.ic_no_favorite);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_favorite_store;
    }
}
