/*
 * Fragment for the goods search list that inflates its layout only once and returns the same view
 * on later onCreateView calls. The first inflation also enables status-bar tinting with a
 * transparent colour.
 */
package com.cydavan.mall.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solleza.common.util.SystemBarTintManager
import com.cydavan.mall.R

/**
 * 搜索商品列表
 */
class SearchGoodsListFragment : Fragment() {
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates, so rootView outlives view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_list, container, false)
            val tintManager = SystemBarTintManager(activity)
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true)
            // 为状态栏设置颜色
            tintManager.setTintColor(Color.TRANSPARENT)
        } else {
            // A reused view may still be attached to its old parent, and a view that has a parent
            // cannot be added again, so it is detached first.
            val parent = rootView!!.parent as ViewGroup?
            parent?.removeView(rootView)
        }
        return rootView
    }

    /**
     * 上拉加载更多
     */
    fun loadMore() {
    }
}
