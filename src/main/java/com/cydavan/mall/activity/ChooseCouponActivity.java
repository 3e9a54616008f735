/*
 * Lets the user pick one coupon from a list passed in through the Intent's "data" extra and hands
 * it back to the caller. loadPage reads the parcelable list and substitutes an empty list when the
 * extra is absent. It sends the list as one page and clears hasMore. A tap arrives through
 * ChooseCouponAdapter's listener in onCouponClick, which returns the coupon with RESULT_OK and
 * finishes.
 */
package com.cydavan.mall.activity;

import android.app.Activity;
import android.content.Intent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ChooseCouponAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.ArrayList;
import java.util.List;

public class ChooseCouponActivity extends BaseRecyclerViewActivity<CouponEntity> implements ChooseCouponAdapter.OnCouponClickListener {

    @Override
    public void initViewAndDataMore() {

    }

    @Override
    protected IAsyncDataSource<List<CouponEntity>> createDataSource() {
        return new BaseListAsyncDataSource<CouponEntity>() {
            @Override
            protected RequestHandle loadPage(ResponseSender<List<CouponEntity>> sender, int requestPage) {
                // One page holds the whole list, so hasMore is cleared to stop further page
                // requests.
                hasMore = false;
                ArrayList<CouponEntity> data = getIntent().getParcelableArrayListExtra("data");
                if (data == null) {
                    data = new ArrayList<>();
                }
                sender.sendData(data);
                return null;
            }
        };
    }

    @Override
    protected IDataAdapter<List<CouponEntity>> createAdapter() {
        return new ChooseCouponAdapter(this, this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    protected String setTitle() {
        return "我的优惠券";
    }

    @Override
    public void onCouponClick(CouponEntity data, int position) {
        Intent intent = new Intent();
        // The result key is "coupon", not the "data" key the list arrived under, so callers must
        // read the result by this name.
        intent.putExtra("coupon", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
