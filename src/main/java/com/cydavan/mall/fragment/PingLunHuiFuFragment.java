/*
 * Sets up a vertically scrolling list backed by PingLunAdapter, created with the host activity.
 */
package com.cydavan.mall.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PingLunAdapter;
import com.cydavan.mall.base.BaseFragment;

public class PingLunHuiFuFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PingLunAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_pinglun;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        adapter = new PingLunAdapter(getActivity());
        // Passing false keeps the natural top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
