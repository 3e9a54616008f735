/*
 * Shows group-buy orders across five tabs, with one order-list fragment per tab inside a pager.
 * When a tab is selected, the listener stores its position in currentTab and moves the pager to
 * the same index. So the fragment list must stay in the same order as the tabs. Every fragment
 * gets orderType "GROUP" in its arguments, and all except the first also get an orderStatus key.
 * Each fragment is built and given its arguments before the adapter is created.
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

/**
 * 订单列表
 */

public class TuanGouOrderListActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;
    /**
     * Position of the tab and page now shown. It starts at 0, so the first tab, "全部", is added as
     * the selected one.
     */
    private int currentTab = 0;
    private OrderFragment allOrderFragment, waitPayOrderFragment, waitGroupFragment, waitCommentOrderFragment, groupFragment;

    private MainContainerAdapter mainContainerAdapter;
    private List<Fragment> fragmentList;

    @Override
    protected void initViewAndData() {
        tabLayout.addTab(tabLayout.newTab().setText("全部"), currentTab == 0);
        tabLayout.addTab(tabLayout.newTab().setText("待付款"), currentTab == 1);
        tabLayout.addTab(tabLayout.newTab().setText("待成团"), currentTab == 2);
        tabLayout.addTab(tabLayout.newTab().setText("已成团"), currentTab == 3);
        tabLayout.addTab(tabLayout.newTab().setText("待评价"), currentTab == 3);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selection at the position already shown is ignored, so the pager is not moved
                // to the item it already displays.
                if (currentTab == tab.getPosition()) {
                    return;
                }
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
        // The first fragment gets only orderType and no orderStatus, unlike the four fragments
        // that follow.
        allOrderFragment = new OrderFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("orderType", "GROUP");
        allOrderFragment.setArguments(bundle0);

        waitPayOrderFragment = new OrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("orderType", "GROUP");
        // OrderStatus.getKey turns the status constant into the string that is stored under
        // "orderStatus".
        bundle1.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_BUYER_PAY));
        waitPayOrderFragment.setArguments(bundle1);

        waitGroupFragment = new OrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("orderType", "GROUP");
        bundle2.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_GROUP));
        waitGroupFragment.setArguments(bundle2);


        groupFragment = new OrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("orderType", "GROUP");
        bundle3.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_CONFIRM));
        groupFragment.setArguments(bundle3);


        waitCommentOrderFragment = new OrderFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("orderType", "GROUP");
        bundle4.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_BUYER_COMMENT));
        waitCommentOrderFragment.setArguments(bundle4);


        // Insertion order is the page order: index 0 all, 1 awaiting payment, 2 awaiting group, 3
        // grouped, 4 awaiting review, matching tab positions 0 to 4.
        fragmentList = new ArrayList<>();
        fragmentList.add(allOrderFragment);
        fragmentList.add(waitPayOrderFragment);
        fragmentList.add(waitGroupFragment);
        fragmentList.add(groupFragment);
        fragmentList.add(waitCommentOrderFragment);

        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);

        // A limit of 5 is at least the four other pages, so every order page is kept alive once
        // created and switching tabs does not recreate it.
        noScrollViewpager.setOffscreenPageLimit(5);
        noScrollViewpager.setAdapter(mainContainerAdapter);
        // Scrolling is switched off here, and the page is changed from the tab listener through
        // setCurrentItem.
        noScrollViewpager.setScroll(false);

    }

    private void refreshOrderList(int i) {

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_tuan_gou_order_list;
    }

    @Override
    protected String setTitle() {
        return "团购订单";
    }

}
