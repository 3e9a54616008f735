/*
 * Backs a RecyclerView with one row per string in dataList, each inflated from the to-be-answered
 * question item layout. setData replaces the list and redraws it, and getItemCount follows the
 * list size.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydavan.mall.R

/**
 * @explain:待回答的问题
 */

class ToBeAnsweredRyAdapter(context: Context):RecyclerView.Adapter<ToBeAnsweredRyAdapter.ToBeAnsweredViewHolder>() {
    var context:Context= context
    var dataList:List<String> = ArrayList<String>()

    /**
     * Keeps the caller's list by reference, not a copy, so later changes to that list show up
     * here. notifyDataSetChanged rebinds every row because no diff is computed.
     */
    fun setData(data:List<String>){
        this.dataList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ToBeAnsweredViewHolder {
        val itemView=LayoutInflater.from(context).inflate(R.layout.layout_tobeansweredquestionitem,parent,false)
        val topicViewHolder = ToBeAnsweredViewHolder(itemView)
        // Holders marked non-recyclable are dropped instead of being reused for other positions.
        topicViewHolder.setIsRecyclable(false)
        return topicViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ToBeAnsweredViewHolder, position: Int) {

    }

    class ToBeAnsweredViewHolder:RecyclerView.ViewHolder{
        constructor(view:View):super(view)
    }
}
