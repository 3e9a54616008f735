/*
 * Shows a paged list of InviteEntity items from the invite reward data source with 10 dp spacing,
 * letting BaseListFragment do the loading and refreshing while this class supplies the data
 * source, adapter, layout and no title.
 */
package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.InviteAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.InviteEntity;
import com.cydavan.mall.model.dataSource.InviteRewardDataSource;

import java.util.List;

public class InviteFragment extends BaseListFragment<InviteEntity> {
    @Override
    protected void initViewAndDataMore() {
        // Converts 10 dp to pixels for the current screen so the gap between items looks the same
        // on every density.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(),10)));
    }

    @Override
    protected IAsyncDataSource<List<InviteEntity>> createDataSource() {
        return new InviteRewardDataSource();
    }

    @Override
    protected IDataAdapter<List<InviteEntity>> createAdapter() {
        return new InviteAdapter(getContext());
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_invite;
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
