/*
 * Shows the user's order comments as a list, with BaseListFragment taking its layout, data source
 * and adapter from these overrides.
 */
package com.cydavan.mall.fragment;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.OrderCommentAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.OrderCommentEntity;
import com.cydavan.mall.model.dataSource.MineOrderCommentDataSource;

import java.util.List;

/**
 * 订单评价列表页面
 */
public class OrderCommentFragment extends BaseListFragment<OrderCommentEntity> {


    @Override
    protected int setLayout() {
        return R.layout.fragment_order_comment;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initViewAndDataMore() {
        // Adds a 10dp gap between items, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 10)));
    }

    @Override
    protected IAsyncDataSource<List<OrderCommentEntity>> createDataSource() {
        // A fresh data source is built each time the base class asks for one, and it has no filter
        // arguments.
        return new MineOrderCommentDataSource();
    }

    @Override
    protected IDataAdapter<List<OrderCommentEntity>> createAdapter() {
        return new OrderCommentAdapter(getContext());
    }


}
