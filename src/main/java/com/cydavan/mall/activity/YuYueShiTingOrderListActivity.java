/*
 * Lists orders of type "TEST" in four tabs, one OrderFragment per tab. Each fragment gets the
 * order type in its arguments, and all but the first also get an OrderStatus key as a filter. Tab
 * position and page index match because the tabs and fragmentList are built in the same order.
 * Choosing a tab moves the NoScrollViewpager to that page through setCurrentItem.
 */
package com.cydavan.mall.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MainContainerAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.OrderStatus;
import com.cydavan.mall.fragment.OrderFragment;
import com.cydavan.mall.widget.NoScrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class YuYueShiTingOrderListActivity extends BaseActivity {



    @BindView(R.id.tab_layout)
    TabLayout tabLayout;


    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;

    /**
     * Index of the selected tab and page. It starts at 0, so of the four addTab calls only the
     * first one selects its tab.
     */
    private int currentTab = 0;

    private OrderFragment allOrderFragment;
    private OrderFragment waitPayOrderFragment;
    private OrderFragment payOrderFragment;
    private OrderFragment waitCommentOrderFragment;

    private List<Fragment> fragmentList;

    private MainContainerAdapter mainContainerAdapter;

    @Override
    protected void initViewAndData() {
        tabLayout.addTab(tabLayout.newTab().setText("全部"), currentTab == 0);
        tabLayout.addTab(tabLayout.newTab().setText("待付款"), currentTab == 1);
        tabLayout.addTab(tabLayout.newTab().setText("已预约"), currentTab == 2);
        tabLayout.addTab(tabLayout.newTab().setText("待评价"), currentTab == 3);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips the page change when the chosen tab already matches the current page.
                if (currentTab == tab.getPosition()) return;
                currentTab = tab.getPosition();
                noScrollViewpager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        allOrderFragment = new OrderFragment();
        Bundle allOrderBundle = new Bundle();

        // The first tab sets no orderStatus, so this fragment gets only the order type and no
        // status key.
        allOrderBundle.putString("orderType", "TEST");
        allOrderFragment.setArguments(allOrderBundle);

        waitPayOrderFragment = new OrderFragment();
        Bundle waitPayOrderBundle = new Bundle();
        waitPayOrderBundle.putString("orderType", "TEST");
        waitPayOrderBundle.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_BUYER_PAY));
        waitPayOrderFragment.setArguments(waitPayOrderBundle);

        payOrderFragment = new OrderFragment();
        Bundle payOrderBundle = new Bundle();
        payOrderBundle.putString("orderType", "TEST");
        payOrderBundle.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_CONFIRM));
        payOrderFragment.setArguments(payOrderBundle);


        waitCommentOrderFragment = new OrderFragment();
        Bundle waitCommentOrderBundle = new Bundle();
        waitCommentOrderBundle.putString("orderType", "TEST");
        waitCommentOrderBundle.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_BUYER_COMMENT));
        waitCommentOrderFragment.setArguments(waitCommentOrderBundle);


        // The adds must follow the tab order (all, pending payment, confirmed, pending comment),
        // because tab position is used directly as the page index.
        fragmentList = new ArrayList<>();

        fragmentList.add(allOrderFragment);
        fragmentList.add(waitPayOrderFragment);
        fragmentList.add(payOrderFragment);
        fragmentList.add(waitCommentOrderFragment);

        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);

        // A limit of 4 is more than the three other pages, so all four fragments are kept alive
        // once created.
        noScrollViewpager.setOffscreenPageLimit(4);
        noScrollViewpager.setAdapter(mainContainerAdapter);
        noScrollViewpager.setScroll(false);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_yu_yue_shi_ting_order_list;
    }

    @Override
    protected String setTitle() {
        return "预约试听";
    }


    private void refreshOrderList(int position) {
    }
}
