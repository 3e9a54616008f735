package com.cydavan.mall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the category screen, one child category fragment per top-level category, in list
 * order. The screen builds a new adapter with new fragments on every load, so pages are kept as
 * state and rebuilt from the fragments given, never from earlier ones.
 */
public class CateContainerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragmentList;

    public CateContainerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
