/*
 * Lists AskLabelEntity names in rows inflated from layout_keyitem for the host SearchKt. setData
 * swaps in a new list and redraws every row. Tapping a row passes that label's name to the host's
 * setEdText, and this adapter makes no other call on the host.
 */
package com.pelvezo.knowledge.ktview.adapters.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.kt.questions.SearchKt
import com.cydavan.mall.R

class SearchKeyRyAdapter(var context: SearchKt) : RecyclerView.Adapter<SearchKeyRyAdapter.SearchTodayViewHolder>() {
    /**
     * Empty until setData is called, so no rows show before then.
     */
    var dataList: List<AskLabelEntity> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTodayViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_keyitem, parent, false)
        val courseViewHolder = SearchTodayViewHolder(view)
        // Keeps this holder out of RecyclerView's recycle pool.
        courseViewHolder.setIsRecyclable(false)
        return courseViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: SearchTodayViewHolder, position: Int) {
        holder.nameTv.text = dataList[position].name
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only the name is passed on; the rest of the AskLabelEntity is not used on tap.
                context.setEdText(dataList[position].name)
            }
        })
    }

    fun setData(data: List<AskLabelEntity>) {
        dataList = data
        notifyDataSetChanged()
    }

    class SearchTodayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.keyItemTv)
        var layout: LinearLayout = view.findViewById(R.id.keyItemLayout)
    }
}
