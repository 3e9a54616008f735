/*
 * Shows the system message list by supplying a SysMessageDataSource and a SysMessageAdapter to the
 * BaseRecyclerViewActivity base, which owns the RecyclerView and calls these create methods and
 * hooks. The only extra view work here is a thin gap between rows.
 */
package com.cydavan.mall.activity;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.SysMessageAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.SysMessageEntity;
import com.cydavan.mall.model.dataSource.SysMessageDataSource;

import java.util.List;

public class SysMessageActivity extends BaseRecyclerViewActivity<SysMessageEntity> {

    @Override
    protected int setLayout() {
        return R.layout.activity_sys_message;
    }

    @Override
    protected String setTitle() {
        return "系统消息";
    }

    @Override
    public void initViewAndDataMore() {
        // The gap is 0.5 dp converted to pixels for the device density, which gives a hairline
        // separator between message rows.
        getRecyclerView().addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(this, 0.5f)));
    }

    @Override
    protected IAsyncDataSource<List<SysMessageEntity>> createDataSource() {
        return new SysMessageDataSource();
    }

    @Override
    protected IDataAdapter<List<SysMessageEntity>> createAdapter() {
        return new SysMessageAdapter(this);
    }
}
