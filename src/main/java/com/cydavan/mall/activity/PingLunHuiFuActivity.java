/*
 * Screen that lists comment replies in a vertical RecyclerView backed by PingJiaAdapter. The
 * RecyclerView and TextView fields are filled by the companion binding class from their layout
 * ids.
 */
package com.cydavan.mall.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PingJiaAdapter;
import com.cydavan.mall.base.BaseActivity;

public class PingLunHuiFuActivity extends BaseActivity {

    private PingJiaAdapter pingJiaAdapter;
    private long startTime;
    private boolean isUpload;

    @BindView(R.id.rv_pinglun)
    RecyclerView rvPinglun;
    @BindView(R.id.tv_jingyan)
    TextView tvJingyan;

    @Override
    protected void initViewAndData() {
        // The adapter receives only the activity context. No items are passed to it here.
        pingJiaAdapter = new PingJiaAdapter(PingLunHuiFuActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PingLunHuiFuActivity.this, RecyclerView.VERTICAL, false);
        rvPinglun.setLayoutManager(linearLayoutManager);
        rvPinglun.setAdapter(pingJiaAdapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ping_lun_hui_fu;
    }

    @Override
    protected String setTitle() {
        return "评论回复";
    }
}
