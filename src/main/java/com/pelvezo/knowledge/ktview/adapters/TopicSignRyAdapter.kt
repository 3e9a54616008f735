/*
 * Shows one group's topic tags as toggleable chips. Binding paints each chip from its Child.select
 * flag, using either the selected or the normal background and text color. It also attaches a
 * click listener that flips the flag and repaints the chip. After each click the listener scans
 * every child of every group in the host's topicData. It then reports through
 * ClickBackInterface.setBoolean whether any tag anywhere is selected. That report reflects the
 * click only if dataList holds the same Child objects as the host's topicData.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt
import com.pelvezo.knowledge.utils.interfaceutils.ClickBackInterface
import com.cydavan.mall.R

/**
 * @explain:专题（标签）底部适配器
 */

class TopicSignRyAdapter(context:InterestTopicKt,mInterface:ClickBackInterface):RecyclerView.Adapter<TopicSignRyAdapter.TopicViewHolder>() {
    var context:InterestTopicKt
    var mInterface:ClickBackInterface
    var dataList:List<TopicEntity.Child> = ArrayList<TopicEntity.Child>()
    var selectList:MutableList<TopicEntity.Child> = ArrayList<TopicEntity.Child>()
    init {
        this.context = context
        this.mInterface = mInterface
    }

    fun setData(data:List<TopicEntity.Child>){
        this.dataList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopicViewHolder {
        val itemView=LayoutInflater.from(context).inflate(R.layout.layout_interestuseritem,parent,false)
        val topicViewHolder = TopicViewHolder(itemView)
        topicViewHolder.setIsRecyclable(false)
        return topicViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.nameTv.text = dataList[position].name
        // A chip that is already selected reports true while binding, so the host learns of
        // preselected tags as rows appear. An unselected chip reports nothing here.
        val select = dataList[position].select
        if (select) {
            mInterface.setBoolean(true)
            holder.layout.background = context.resources.getDrawable(R.drawable.topicitemsbg)
            holder.nameTv.setTextColor(context.resources.getColor(R.color.topItemSColor))
        } else if (!select) {
            holder.layout.background = context.resources.getDrawable(R.drawable.topicitembg)
            holder.nameTv.setTextColor(context.resources.getColor(R.color.topItemNColor))
        }
        holder.layout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The flag is read at click time rather than taken from binding, so repeated taps
                // keep toggling. Example: false becomes true, then true becomes false.
                val boolean = dataList[position].select
                if (!boolean) {
                    dataList[position].select = true
                    holder.layout.background = context.resources.getDrawable(R.drawable.topicitemsbg)
                    holder.nameTv.setTextColor(context.resources.getColor(R.color.topItemSColor))
                } else if (boolean) {
                    dataList[position].select = false
                    holder.layout.background = context.resources.getDrawable(R.drawable.topicitembg)
                    holder.nameTv.setTextColor(context.resources.getColor(R.color.topItemNColor))
                }

                // The scan covers the host's whole topicData rather than only dataList, so a
                // selection in another group keeps the result true. The labelled break stops at
                // the first selected child. Example: groups [[a],[b selected]] with a just
                // deselected finds b and reports true.
                var findTopicFlag = false
                label@for (i in 0 until context.topicData.size) {
                    for (j in 0 until context.topicData[i].child.size) {
                        //如果是选中状态则当前布尔值设为true
                        if (context.topicData[i].child[j].select) {
                            findTopicFlag = true
                            mInterface.setBoolean(true)
                            break@label
                        }
                    }
                }
                // This is reached only when no child in any group is selected, which includes an
                // empty topicData.
                if (!findTopicFlag){
                    mInterface.setBoolean(false)
                }
            }

        })

    }

    class TopicViewHolder : RecyclerView.ViewHolder {
        var layout:RelativeLayout
        var nameTv: TextView
        constructor(view:View):super(view){
            layout = view.findViewById(R.id.topicItemLayout)
            nameTv = view.findViewById(R.id.topicItemTv)
        }
    }
}
