/*
 * Supplies tag views to a FlowTagLayout from an in-memory list. Each method that changes the list
 * then calls notifyDataSetChanged so the layout reads getCount and getView again. Only
 * HotKeyEntity items get their keyword shown and a click handler, which passes that keyword to the
 * registered listener.
 */
package com.cydavan.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.solleza.common.widget.flowtag.FlowTagLayout
import com.cydavan.mall.R
import com.cydavan.mall.entity.HotKeyEntity

class TagAdapter<T>(private val mContext: Context) : BaseAdapter(), FlowTagLayout.OnInitSelectedPosition {

    private val mDataList = mutableListOf<T>()
    private var listener: OnItemListener? = null

    override fun getCount(): Int = mDataList.size

    override fun getItem(position: Int): T = mDataList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates a fresh view on every call, so each view carries only its own item's text and
        // click handler.
        val view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null)
        val item = mDataList[position]
        // Items of any other type yield a tag view with no text set and no click handling.
        if (item is HotKeyEntity) {
            view.findViewById<TextView>(R.id.tv_tag).text = item.keyword
            view.findViewById<TextView>(R.id.tv_tag).setOnClickListener {
                listener?.onClick(item.keyword)
            }
        }
        return view
    }

    fun setListener(listener: OnItemListener) {
        this.listener = listener
    }

    fun onlyAddAll(datas: List<T>){
        mDataList.addAll(datas)
        notifyDataSetChanged()
    }

    fun clearAndAddAll(datas: List<T>){
        mDataList.clear()
        // Relies on onlyAddAll for the single notify after the clear.
        onlyAddAll(datas)
    }

    fun addAndNotify(data: T) {
        mDataList.add(data)
        notifyDataSetChanged()
    }

    fun clear() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    override fun isSelectedPosition(position: Int): Boolean {
        // Marks even positions as selected at start: with five tags, positions 0, 2 and 4.
        return position % 2 == 0
    }

    interface OnItemListener {
        fun onClick(data: String)
    }

}
