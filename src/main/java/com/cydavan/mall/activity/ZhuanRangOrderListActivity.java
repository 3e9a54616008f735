/*
 * Shows course transfers in two tabs, all and in-transfer, each backed by a
 * MineCourseTransferFragment that gets its own argument bundle. A TabLayout drives a
 * NoScrollViewpager with swiping turned off, so tapping a tab is the only way to change page.
 * currentTab records the page on display.
 */
package com.cydavan.mall.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MainContainerAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.fragment.MineCourseTransferFragment;
import com.cydavan.mall.widget.NoScrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class ZhuanRangOrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;

    private List<Fragment> fragmentList;
    private MineCourseTransferFragment allFragment;
    private MineCourseTransferFragment transferingFragment;
    private MainContainerAdapter mainContainerAdapter;

    /**
     * Index of the page on display. Its starting value of 0 marks the first tab as selected when
     * the tabs are added.
     */
    private int currentTab = 0;

    @Override
    protected void initViewAndData() {
        tabLayout.addTab(tabLayout.newTab().setText("全部"), currentTab == 0);
        tabLayout.addTab(tabLayout.newTab().setText("转让中"), currentTab == 1);

        // The listener is attached after the tabs are added, so the initial selection does not
        // reach it, and the pager starts on page 0 anyway. The tab position is used as the page
        // index, so tab order must match fragmentList order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        allFragment = new MineCourseTransferFragment();
        allFragment.setArguments(MineCourseTransferFragment.getAllBundle());

        transferingFragment = new MineCourseTransferFragment();
        transferingFragment.setArguments(MineCourseTransferFragment.getTransferBundle());


        fragmentList = new ArrayList<>();
        fragmentList.add(allFragment);
        fragmentList.add(transferingFragment);

        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 2 keeps the fragments of both pages alive while the user switches tabs.
        noScrollViewpager.setOffscreenPageLimit(2);
        noScrollViewpager.setAdapter(mainContainerAdapter);
        noScrollViewpager.setScroll(false);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_zhuan_rang_order_list;
    }

    @Override
    protected String setTitle() {
        return "课程转让";
    }
}
