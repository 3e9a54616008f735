/*
 * Pager adapter that serves a fixed list of fragments, with titles at the same indices, and
 * forwards a load-more request to a chosen page. titles must hold at least as many entries as
 * fragmentList.
 */
package com.cydavan.mall.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cydavan.mall.fragment.SearchGoodsListFragment

/**
 * 首页标签页容器
 */
class HomeTabContainerAdapter(
    fm: FragmentManager,
    fragmentList: List<out Fragment>,
    private var titles: ArrayList<String>
) : FragmentStatePagerAdapter(fm) {

    private val fragmentList: List<Fragment> = fragmentList

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * The fragment at this index must be a SearchGoodsListFragment, or the cast throws.
     */
    fun currentFragmentLoadMore(currentFragmentIndex: Int) {
        val fragment = fragmentList[currentFragmentIndex]
        (fragment as SearchGoodsListFragment).loadMore()
    }
}
