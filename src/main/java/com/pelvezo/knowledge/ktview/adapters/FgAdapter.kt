/*
 * Serves a fixed array of fragments to a pager, where each position is simply an array index.
 */
package com.pelvezo.knowledge.ktview.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FgAdapter(fm: FragmentManager, var strArray: Array<Fragment>): FragmentPagerAdapter(fm) {
    /**
     * A position outside the array throws.
     */
    override fun getItem(position: Int): Fragment {
        return strArray[position]
    }

    override fun getCount(): Int {
        return strArray.size
    }
}
