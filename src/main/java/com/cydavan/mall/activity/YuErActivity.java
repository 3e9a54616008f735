/*
 * Shows a single vertical RecyclerView backed by HongBaoAdapter, which is created with only this
 * activity as context; no data is passed to it here.
 */
package com.cydavan.mall.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.HongBaoAdapter;
import com.cydavan.mall.base.BaseActivity;

public class YuErActivity extends BaseActivity {



    @BindView(R.id.rv_hongbao)
    RecyclerView rvHongbao;

    private HongBaoAdapter hongBaoAdapter;

    @Override
    protected void initViewAndData() {

        hongBaoAdapter = new HongBaoAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // The layout manager is set before the adapter so the list knows how to arrange items as
        // soon as it has them.
        rvHongbao.setLayoutManager(manager);
        rvHongbao.setAdapter(hongBaoAdapter);


    }

    @Override
    protected int setLayout() {
        return R.layout.activity_yuer;
    }

    @Override
    protected String setTitle() {
        return "账号余额";
    }
}
