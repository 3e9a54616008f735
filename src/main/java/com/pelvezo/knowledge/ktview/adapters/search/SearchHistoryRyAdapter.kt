/*
 * Shows each HotSearchEntity's content as a tappable row inflated from item_searchhot. The list
 * behind it is replaced whole by setData. A tap on a row's layout hands control to the host
 * SearchKt: it switches the host's four layouts, stores the tapped text as searchStr with
 * isEdsearch cleared, and asks the host to load questions for that text.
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
 * 搜索历史
 * **/
class SearchHistoryRyAdapter(var context: SearchKt) : RecyclerView.Adapter<SearchHistoryRyAdapter.SearchHistoryViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setData runs.
     */
    var dataList: List<HotSearchEntity> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_searchhot, parent, false)
        val courseViewHolder = SearchHistoryViewHolder(view)
        // Keeps this holder out of RecyclerView's recycle pool.
        courseViewHolder.setIsRecyclable(false)
        return courseViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        holder.nameTv.text = dataList[position].content
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only the third of the four visibility arguments is VISIBLE. searchStr is
                // assigned before sendQuestionListData, which then receives that same value.
                context.setLayoutVisiblity(View.GONE,View.GONE,View.VISIBLE,View.GONE)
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

    class SearchHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.searchHotItemTv)
        var layout: RelativeLayout = view.findViewById(R.id.searchHotItemLayout)
    }
}
