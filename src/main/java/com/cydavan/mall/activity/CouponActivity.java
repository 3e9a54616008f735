/*
 * Shows the user's coupons in three tabs, for unused, used and expired coupons, each backed by a
 * CouponFragment. initViewAndData adds the tabs and creates one fragment per tab with a "type"
 * argument of 1, 2 or 3. It then puts the fragments in a pager with swiping disabled, through
 * MainContainerAdapter. Selecting a tab moves the pager to the same index, so tab order and
 * fragment order in fragmentList must stay aligned. currentTab holds the selected index, which
 * both the tab setup and the selection listener use.
 */
package com.cydavan.mall.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MainContainerAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.fragment.CouponFragment;
import com.cydavan.mall.widget.NoScrollViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;

    /**
     * Starts at 0, so the first tab, for unused coupons, is the one selected when the tabs are
     * added.
     */
    private int currentTab = 0;

    private List<Fragment> fragmentList;//存放fragmnet的集合
    private MainContainerAdapter mainContainerAdapter;//装fragment的适配器

    private CouponFragment couponUnUsedFragment;//未使用的优惠劵
    private CouponFragment couponUsedFragment;//已经使用过的优惠券
    private CouponFragment couponExpireFragment;//过期优惠券

    @Override
    protected void initViewAndData() {

        //给tablayout添加tab
        tabLayout.addTab(tabLayout.newTab().setText("未使用"), currentTab == 0);
        // Each addTab's second argument marks a tab as selected only when currentTab equals its
        // index, so exactly one of the three starts selected.
        tabLayout.addTab(tabLayout.newTab().setText("已使用"), currentTab == 1);
        tabLayout.addTab(tabLayout.newTab().setText("已过期"), currentTab == 2);

        //Tab被选择的监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Returning early on the current index avoids moving the pager when the already
                // active position is selected again.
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

        //创建fragment
        couponUnUsedFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // The type value tells the three fragments apart: 1 here for the unused list, 2 for used
        // and 3 for expired, matching the tab order.
        bundle.putInt("type", 1);
        couponUnUsedFragment.setArguments(bundle);

        couponUsedFragment = new CouponFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        couponUsedFragment.setArguments(bundle1);

        couponExpireFragment = new CouponFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        couponExpireFragment.setArguments(bundle2);

        //给fragment装进集合中
        fragmentList = new ArrayList<>();
        fragmentList.add(couponUnUsedFragment);
        fragmentList.add(couponUsedFragment);
        fragmentList.add(couponExpireFragment);

        //给viewpager设置适配器
        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);
        // With three pages, an offscreen limit of 2 keeps every fragment alive whichever tab is
        // shown, so switching tabs does not recreate them.
        noScrollViewpager.setOffscreenPageLimit(2);
        noScrollViewpager.setAdapter(mainContainerAdapter);

        //禁止滑动
        noScrollViewpager.setScroll(false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_you_hui_quan;
    }

    @Override
    protected String setTitle() {
        return "优惠券";
    }
}
