/*
 * Lists coupons of one kind chosen by the int "type" argument, plugging a coupon data source, a
 * coupon adapter and a no-coupon image into the shared list base class.
 */
package com.cydavan.mall.fragment;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.CouponAdapter;
import com.cydavan.mall.base.BaseListFragment;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.entity.request.CouponListRequest;
import com.cydavan.mall.model.dataSource.CouponListDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.List;

public class CouponFragment extends BaseListFragment<CouponEntity> {

    /**
     * Argument key for the coupon kind; arguments must be set, and Bundle.getInt reads a missing
     * key as 0.
     */
    public static final String KEY = "type";

    @Override
    public void initViewAndDataMore() {

    }

    @Override
    protected IAsyncDataSource<List<CouponEntity>> createDataSource() {
        // The kind goes into the request's obj, so the data source loads the kind named by the
        // argument.
        int type = getArguments().getInt(KEY);
        CouponListRequest couponListRequest = new CouponListRequest();
        couponListRequest.setObj(type);
        return new CouponListDataSource(couponListRequest);
    }

    @Override
    protected IDataAdapter<List<CouponEntity>> createAdapter() {
        // Only kind 1 sets the adapter's flag; every other value, including the default 0, leaves
        // it false.
        boolean isTypeOne = getArguments().getInt(KEY) == 1;
        return new CouponAdapter(getContext(), isTypeOne);
    }

    @Override
    public ILoadViewFactory createLoadView() {
        return new BaseLoadView(R.mipmap.ic_no_coupon);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_coupon;
    }

}
