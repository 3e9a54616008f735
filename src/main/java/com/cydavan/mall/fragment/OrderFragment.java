/*
 * Lists orders filtered by the status and type strings passed in the arguments, through
 * BaseListFragment. createDataSource wraps both values in an OrderRequest. The fragment listens on
 * the default EventBus and reloads the list whenever an OrderRefresh event is posted.
 */
package com.cydavan.mall.fragment;

import android.os.Bundle;

import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.OrderAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.entity.event.OrderRefresh;
import com.cydavan.mall.entity.request.OrderRequest;
import com.cydavan.mall.model.dataSource.OrderListDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseListFragment<OrderEntitiy> {


    /**
     * These are argument keys that callers must use when they build the bundle for this fragment.
     */
    public static final String ORDER_STATUS = "orderStatus";
    public static final String ORDER_TYPE = "orderType";

    @Override
    protected int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initViewAndDataMore() {
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(getContext(), 10)));
        // Registering here lets refresh receive OrderRefresh events posted from anywhere through
        // the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected IAsyncDataSource<List<OrderEntitiy>> createDataSource() {
        OrderRequest orderRequest = new OrderRequest();
        // Arguments must be set; Bundle.getString returns null for a missing key, so that field of
        // the request is sent as null.
        Bundle bundle = getArguments();
        OrderRequest.YhOrder yhOrder = new OrderRequest.YhOrder();
        yhOrder.setOrderStatus(bundle.getString(ORDER_STATUS));
        yhOrder.setOrderType(bundle.getString(ORDER_TYPE));
        orderRequest.setObj(yhOrder);

        return new OrderListDataSource(orderRequest);
    }

    @Override
    protected IDataAdapter<List<OrderEntitiy>> createAdapter() {
        return new OrderAdapter(getContext());
    }

    @Override
    public ILoadViewFactory createLoadView() {
        String msg = "暂无订单";
        // The empty state shows this image and text when the order list is empty.
        return new BaseLoadView(R.mipmap.no_order, msg);
    }

    @Subscribe
    public void refresh(OrderRefresh orderRefresh) {
        // Reloads the list from the start through the base class's helper.
        mvcHelper.refresh();
    }
}
