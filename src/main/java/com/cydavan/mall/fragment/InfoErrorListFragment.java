/*
 * Shows a paged list of InfoErrorEntity items with 10 dp spacing, letting BaseListFragment do the
 * loading and refreshing while this class supplies the data source, adapter, layout and no title.
 */
package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.InfoErrorAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.InfoErrorEntity;
import com.cydavan.mall.model.dataSource.InfoErrorDataSource;

import java.util.List;

public class InfoErrorListFragment extends BaseListFragment<InfoErrorEntity> {
    @Override
    protected void initViewAndDataMore() {
        // Converts 10 dp to pixels for the current screen so items keep the same visual gap on
        // every density.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(),10)));
    }

    @Override
    protected IAsyncDataSource<List<InfoErrorEntity>> createDataSource() {
        return new InfoErrorDataSource();
    }

    @Override
    protected IDataAdapter<List<InfoErrorEntity>> createAdapter() {
        return new InfoErrorAdapter(getContext());
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_jiucuo;
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
