/*
 * Shows orders in four tabs, each backed by its own OrderFragment that receives order type COMMON
 * and, except for the first tab, an order status key from OrderStatus. initViewAndData creates the
 * tabs, wires tab selection to the pager, then builds the fragments in the same order as the tabs,
 * so tab position i always shows fragmentList entry i. currentTab tracks the shown position and
 * lets a repeated selection of the same tab skip the pager call.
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

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;

    private List<Fragment> fragmentList;

    private MainContainerAdapter mainContainerAdapter;

    private OrderFragment allOrderFragment;
    private OrderFragment payOrderFragment;
    private OrderFragment waitPayOrderFragment;
    private OrderFragment waitCommentOrderFragment;

    /**
     * Position of the page currently shown; it starts at 0, which also decides which tab is added
     * as selected.
     */
    private int currentTab = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected String setTitle() {
        return "课程服务订单";
    }

    @Override
    protected void initViewAndData() {
        // The second argument marks a tab selected only when its index equals currentTab, so with
        // the initial 0 only the first tab starts selected; this runs before the listener is
        // attached, so the initial selection does not reach onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("全部"), currentTab == 0);
        tabLayout.addTab(tabLayout.newTab().setText("待付款"), currentTab == 1);
        tabLayout.addTab(tabLayout.newTab().setText("已购买"), currentTab == 2);
        tabLayout.addTab(tabLayout.newTab().setText("待评价"), currentTab == 3);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the position that is already current returns early; for example, tab 2
                // arriving while currentTab is 2 leaves the pager untouched.
                if (currentTab == tab.getPosition())
                    return;
                else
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

        //设置fragment
        allOrderFragment = new OrderFragment();
        // This first fragment gets only the order type and no orderStatus entry, unlike the other
        // three.
        Bundle bundle_all = new Bundle();
        bundle_all.putString("orderType", "COMMON");
        allOrderFragment.setArguments(bundle_all);

        waitPayOrderFragment = new OrderFragment();
        Bundle bundle_cart = new Bundle();
        bundle_cart.putString("orderType", "COMMON");
        bundle_cart.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_BUYER_PAY));
        waitPayOrderFragment.setArguments(bundle_cart);

        payOrderFragment = new OrderFragment();
        Bundle bundle_pay = new Bundle();
        bundle_pay.putString("orderType", "COMMON");
        bundle_pay.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_CONFIRM));
        payOrderFragment.setArguments(bundle_pay);

        waitCommentOrderFragment = new OrderFragment();
        Bundle bundle_comment = new Bundle();
        bundle_comment.putString("orderType", "COMMON");
        bundle_comment.putString("orderStatus", OrderStatus.getKey(OrderStatus.WAIT_BUYER_COMMENT));
        waitCommentOrderFragment.setArguments(bundle_comment);

        // Insertion order must match the tab order: all, WAIT_BUYER_PAY, WAIT_CONFIRM, then
        // WAIT_BUYER_COMMENT, because tab positions go straight to setCurrentItem.
        fragmentList = new ArrayList<>();
        fragmentList.add(allOrderFragment);
        fragmentList.add(waitPayOrderFragment);
        fragmentList.add(payOrderFragment);
        fragmentList.add(waitCommentOrderFragment);

        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);

        // A limit of 4 is more than the three pages that can be offscreen among four, so all four
        // fragments are created together and kept while tabs switch.
        noScrollViewpager.setOffscreenPageLimit(4);
        noScrollViewpager.setAdapter(mainContainerAdapter);
        noScrollViewpager.setScroll(false);//取消右滑事件
    }

    private void refreshOrderList(int position) {

    }
}
