/*
 * Shows two favorites lists, stores and courses, as pages of a pager that the user changes only
 * through the tab row above it. initViewAndData adds the tabs and hooks tab selection to the
 * pager. It then builds both fragments and attaches them through MainContainerAdapter. currentTab
 * is the shared index that keeps the selected tab and the visible page in step.
 */
package com.cydavan.mall.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MainContainerAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.fragment.FavoriteCourseFragment;
import com.cydavan.mall.fragment.FavoriteStoreFragment;
import com.cydavan.mall.widget.NoScrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class WoDeShouCangActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;
    /**
     * Page order must match tab order: index 0 is the store list and index 1 the course list,
     * because tab positions go straight to setCurrentItem.
     */
    private List<Fragment> fragmentList;
    private MainContainerAdapter mainContainerAdapter;
    /**
     * Index of the page in view; it starts at 0 so the first addTab call below selects the first
     * tab.
     */
    private int currentTab = 0;
    private FavoriteStoreFragment favoriteStoreFragment;
    private FavoriteCourseFragment favoriteCourseFragment;


    @Override
    protected int setLayout() {
        return R.layout.activity_wo_de_shou_cang;
    }

    @Override
    protected void initViewAndData() {
        // The boolean argument selects the tab as it is added, so with currentTab at 0 only the
        // first tab starts selected.
        tabLayout.addTab(tabLayout.newTab().setText("收藏的机构"), currentTab == 0);
        tabLayout.addTab(tabLayout.newTab().setText("收藏的课程"), currentTab == 1);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting the tab already in view returns early, so the pager is not moved
                // again.
                if (currentTab == position) {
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


        fragmentList = new ArrayList<Fragment>();
        favoriteStoreFragment = new FavoriteStoreFragment();
        favoriteCourseFragment = new FavoriteCourseFragment();
        fragmentList.add(favoriteStoreFragment);
        fragmentList.add(favoriteCourseFragment);
        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);


        // A limit of 2 keeps both pages alive while hidden, so switching tabs does not rebuild
        // either fragment.
        noScrollViewpager.setOffscreenPageLimit(2);
        noScrollViewpager.setAdapter(mainContainerAdapter);
        // Swipe paging is turned off, which leaves the tab listener as the only way to change
        // pages.
        noScrollViewpager.setScroll(false);
    }


    private void refreshOrderList(int position) {

    }


    @Override
    protected String setTitle() {
        return "我的收藏";
    }
}
