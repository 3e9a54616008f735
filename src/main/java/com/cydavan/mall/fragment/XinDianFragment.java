package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.XinDianAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.NewStoreEntity;
import com.cydavan.mall.model.dataSource.NewStoreListDataSource;

import java.util.List;

/**
 * 发现机构: paged list of the new stores the user reported. Loading, paging and refresh come from
 * BaseListFragment.
 */
public class XinDianFragment extends BaseListFragment<NewStoreEntity> {

    @Override
    protected void initViewAndDataMore() {
        // Adds a 10 dp gap between items, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 10)));
    }

    @Override
    protected IAsyncDataSource<List<NewStoreEntity>> createDataSource() {
        return new NewStoreListDataSource();
    }

    @Override
    protected IDataAdapter<List<NewStoreEntity>> createAdapter() {
        return new XinDianAdapter(getContext());
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_xin_dian;
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
