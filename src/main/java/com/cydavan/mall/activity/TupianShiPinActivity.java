/*
 * Shows a two-tab screen with an image page and a video page inside a pager. Selecting a tab
 * records its position in currentTab and moves the pager to that page. Both fragments get the
 * launching intent's extras as their arguments, so values put in by the caller reach both pages.
 * The list order picture then video must match the tab order, because the tab position is used as
 * the page index.
 */
package com.cydavan.mall.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MainContainerAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.fragment.PicFragment;
import com.cydavan.mall.fragment.VideoFragment;
import com.cydavan.mall.widget.NoScrollViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片视频
 */

public class TupianShiPinActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;
    private int currentTab = 0;
    private PicFragment picFragment;
    private VideoFragment videoFragment;

    private MainContainerAdapter mainContainerAdapter;
    private List<Fragment> fragmentList;

    @Override
    protected void initViewAndData() {
        // Tab 0 is added as selected because currentTab starts at 0.
        tabLayout.addTab(tabLayout.newTab().setText("图片"), currentTab == 0);
        tabLayout.addTab(tabLayout.newTab().setText("视频"), currentTab == 1);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selection at the current position returns early, so the steps below run only
                // when the page actually changes.
                if (currentTab == tab.getPosition()) {
                    return;
                }
                refreshOrderList(tab.getPosition());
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


        fragmentList = new ArrayList<>();
        picFragment = new PicFragment();
        // Intent.getExtras returns null when the intent has no extras, and in that case the
        // fragment gets no arguments.
        picFragment.setArguments(getIntent().getExtras());
        videoFragment = new VideoFragment();
        videoFragment.setArguments(getIntent().getExtras());

        // Index 0 is the picture page and index 1 is the video page, matching the order the tabs
        // were added in.
        fragmentList.add(picFragment);
        fragmentList.add(videoFragment);
        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 2 covers the only other page, so neither fragment is destroyed when the tab
        // changes.
        noScrollViewpager.setOffscreenPageLimit(2);
        noScrollViewpager.setAdapter(mainContainerAdapter);
        noScrollViewpager.setScroll(false);

    }

    private void refreshOrderList(int i) {

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_tupian_shi_pin;
    }

    @Override
    protected String setTitle() {
        return "图片视频";
    }

}
