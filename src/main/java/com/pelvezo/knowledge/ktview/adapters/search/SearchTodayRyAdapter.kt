/*
 * Shows HotSearchEntity content in item_searchhot rows for the host SearchKt, from a list that
 * setData replaces and redraws. A tap on the row's text switches the host's layouts and stores the
 * text as searchStr with isEdsearch cleared. It then asks the host for questions matching that
 * text.
 */
package com.pelvezo.knowledge.ktview.adapters.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.search.HotSearchEntity
import com.pelvezo.knowledge.ktview.kt.questions.SearchKt
import com.cydavan.mall.R

/**
 *	 今日话题
 */
class SearchTodayRyAdapter(var context: SearchKt) : RecyclerView.Adapter<SearchTodayRyAdapter.SearchTodayViewHolder>() {
    /**
     * Empty until setData is called, giving a count of 0.
     */
    var dataList: List<HotSearchEntity> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTodayViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_searchhot, parent, false)
        val courseViewHolder = SearchTodayViewHolder(view)
        // Keeps this holder out of RecyclerView's recycle pool.
        courseViewHolder.setIsRecyclable(false)
        return courseViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: SearchTodayViewHolder, position: Int) {
        holder.nameTv.text = dataList[position].content
        // The listener sits on nameTv rather than the row layout, so taps elsewhere in the row
        // trigger nothing from this adapter.
        holder.nameTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context.setLayoutVisiblity(View.GONE, View.GONE, View.VISIBLE, View.GONE)
                // searchStr is set first and then read back as the argument to
                // sendQuestionListData.
                context.searchStr = dataList[position].content
                context.isEdsearch = false
                context.sendQuestionListData(context.searchStr)
            }
        })
    }

    fun setData(data: List<HotSearchEntity>) {
        dataList = data
        notifyDataSetChanged()
    }

    class SearchTodayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.searchHotItemTv)
        var layout: RelativeLayout = view.findViewById(R.id.searchHotItemLayout)
    }
}
