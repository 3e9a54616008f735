/*
 * Sizes a ViewPager to the height of its current page. Each measure pass measures the child at the
 * current index with no height limit, stores that height in map, and then measures the pager at
 * exactly that height. When a page drag settles to idle, resetHeight reapplies the stored height
 * for currentPage through the layout params. While pages scroll or are selected, a
 * NestedScrollView passed to setScrollView is scrolled to firstItemY when that is nonzero, and
 * asked for focus.
 */
package com.cydavan.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager

import java.util.HashMap

/**
 * 它是一个ViewPager
 * 高度可以包裹每个视图的高度
 */
class WrapHeightViewPager : ViewPager {
    /**
     * Last measured height in pixels for each page index, written only during onMeasure for the
     * child at currentItem.
     */
    private val map: HashMap<Int, Int> = HashMap()
    var maxYShouldScroll = 0
    private var currentPage = 0
    private var firstItemY = 0
    private var scrollView: NestedScrollView? = null

    fun setFirstItemY(firstItemY: Int) {
        this.firstItemY = firstItemY
    }

    fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (scrollView != null && firstItemY != 0) {
                    scrollView?.scrollTo(0, firstItemY)
                }
                scrollView?.requestFocus()
            }

            override fun onPageSelected(position: Int) {
                if (scrollView != null && firstItemY != 0) {
                    scrollView?.scrollTo(0, firstItemY)
                }
                scrollView?.requestFocus()
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_IDLE) {
                    //重置view高度
                    resetHeight(currentPage)
                }
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            if (i == currentItem) {
                val child = getChildAt(currentItem)
                // UNSPECIFIED lets the page report its full content height instead of being capped
                // by the pager's own height spec.
                val childHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                child.measure(widthMeasureSpec, childHeightMeasureSpec)
                height = child.measuredHeight
                addHeight(currentItem, height)
            }
        }
        // If no child index matches currentItem, height stays 0 and the pager is measured at 0
        // pixels tall.
        val heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew)
    }

    fun resetHeight(current: Int) {
        currentPage = current
        var layoutParams = layoutParams as MarginLayoutParams
        // A page with no recorded height keeps its current layout params, which are still
        // reapplied below.
        if (map.size > 0 && map.containsKey(currentPage)) {
            val l = if (layoutParams == null) {
                MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, map[current]!!
                )
            } else {
                layoutParams.height = map[current]!!
                layoutParams
            }
            layoutParams = l
        }
        setLayoutParams(layoutParams)
    }

    private fun addHeight(current: Int, height: Int) {
        map[current] = height
    }
}
