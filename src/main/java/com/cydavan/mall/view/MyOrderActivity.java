/*
 * Shows the signed-in user's order records in a paged list. initView sets up the list and its
 * adapter, and loadData creates the presenter and requests the first page. Each load-more
 * increments pageNo and requests the next page, sending the page number, page size and stored user
 * id. onGetOrderRecordSuccess appends each returned page and stops paging once a page comes back
 * short. Tapping a row opens the detail screen for that record.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.OrderRecordAdapter;
import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IMyOrderPresenter;
import com.cydavan.mall.presenter.impl.MyOrderPresenterImpl;
import com.cydavan.mall.view.iview.IMyOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements IMyOrderView {

    @BindView(R.id.orderRecordRv)
    RecyclerView orderRecordRv;

    private IMyOrderPresenter mPresenter;
    private final int pageSize = 15;
    /**
     * Starts at the int default of 0, so the first request sends pageNo "0".
     */
    private int pageNo;
    private OrderRecordAdapter recordAdapter;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initView() {
        orderRecordRv.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new OrderRecordAdapter();
        recordAdapter.setOnLoadMoreListener(() -> {
            // Advances the page before the request so the next page is fetched, not the current
            // one again.
            pageNo++;
            selectOrderRecord();
        }, orderRecordRv);

        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookOrderDetailActivity.goIntent(MyOrderActivity.this, recordAdapter.getData().get(position));
        });

        orderRecordRv.setAdapter(recordAdapter);
    }

    @Override
    protected void loadData() {
        // selectOrderRecord dereferences mPresenter, so the presenter is created before the first
        // request.
        mPresenter = new MyOrderPresenterImpl(this);
        selectOrderRecord();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onGetOrderRecordSuccess(List<OrderData> resultList) {
        int size = 0;
        if (resultList != null) {
            size = resultList.size();
            recordAdapter.addData(resultList);
        }
        recordAdapter.notifyDataSetChanged();

        // A null list counts as size 0; for example, 9 rows against pageSize 15 ends load-more,
        // while exactly 15 rows allows another page.
        if (size < pageSize) {
            recordAdapter.loadMoreEnd(false);
        } else {
            recordAdapter.loadMoreComplete();
        }
    }

    /**
     * 查询预约记录数据
     */
    private void selectOrderRecord(){
        Map<String,String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("userId",String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectOrderRecord(map);
    }
}
