/*
 * Lists topic groups. Each row shows a group's name and holds a nested RecyclerView that lays out
 * the group's child tags in wrapping rows through a FlexboxLayoutManager. For every bound row a
 * new TopicSignRyAdapter is built with the same InterestTopicKt host and ClickBackInterface, then
 * fed that group's child list, so tag selection and its reporting happen inside the child adapter.
 * setData replaces the whole group list and redraws.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt
import com.pelvezo.knowledge.utils.interfaceutils.ClickBackInterface
import com.pelvezo.knowledge.views.RecyclerViewSpacesItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydavan.mall.R

/**
 * @explain:专题（根类）底部适配器
 */

class TopicRyAdapter(mContext:InterestTopicKt,mInterface:ClickBackInterface):RecyclerView.Adapter<TopicRyAdapter.TopicViewHolder>() {
    var mContext:InterestTopicKt
    var mInterface:ClickBackInterface
    var dataList:List<TopicEntity> = ArrayList<TopicEntity>()
    var selectList:MutableList<TopicEntity> = ArrayList<TopicEntity>()
    init {
        this.mContext = mContext
        this.mInterface = mInterface
    }

    fun setData(data:List<TopicEntity>){
        this.dataList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopicViewHolder {
        val itemView=LayoutInflater.from(mContext).inflate(R.layout.layout_topicitem,parent,false)
        val topicViewHolder = TopicViewHolder(itemView)
        // Holders are never reused for another position, so each row's nested list belongs to one
        // group only.
        topicViewHolder.setIsRecyclable(false)
        return topicViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.nameTv.text = dataList[position].name
        // The layout manager and child adapter are created anew on every bind, so rebinding a row
        // discards the previous nested adapter.
        val flexboxLayoutManager=FlexboxLayoutManager(mContext)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        val adapter=TopicSignRyAdapter(mContext,mInterface)
        holder.recyclerView.layoutManager = flexboxLayoutManager
        // The count check stops a second spacing decoration from being added when the same holder
        // is bound again. Decorations would otherwise stack and widen the gaps on each bind.
        if (holder.recyclerView.itemDecorationCount == 0) holder.recyclerView.addItemDecoration(
            RecyclerViewSpacesItemDecoration(
                mContext,
                10F,
                10F
            )
        )
        holder.recyclerView.adapter = adapter
        // The child list is passed by reference, so select flags toggled in TopicSignRyAdapter
        // change this group's TopicEntity.Child objects directly.
        adapter.setData(dataList[position].child)
    }

    class TopicViewHolder : RecyclerView.ViewHolder {
        var nameTv: TextView
        var recyclerView: RecyclerView
        constructor(view:View):super(view){
            nameTv = view.findViewById(R.id.topicFItemTv)
            recyclerView = view.findViewById(R.id.topicRecyclerView)
        }
    }
}
