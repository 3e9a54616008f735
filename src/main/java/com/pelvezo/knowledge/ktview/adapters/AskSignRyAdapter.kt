/*
 * Shows the label chips chosen for a new question, and edits the owning AskQuestionKt screen's
 * labelList and insertLabelList when a chip is removed. A final entry with an empty id acts as an
 * "add label" placeholder that opens the insert dialog. After each removal the screen's list is
 * redrawn through context.adapter.setData.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.kt.questions.AskQuestionKt
import com.pelvezo.knowledge.utils.DialogUtils
import com.cydavan.mall.R

class AskSignRyAdapter(var context: AskQuestionKt): RecyclerView.Adapter<AskSignRyAdapter.AskSignViewHolder>() {
    var dataList: MutableList<AskLabelEntity> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AskSignViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_asksignitem, parent, false)
        val holder = AskSignViewHolder(view)
        holder.setIsRecyclable(false)
        return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AskSignViewHolder, position: Int) {
        holder.nameTv.text = dataList[position].name
        // The button is shown first because only the placeholder branch below hides it.
        holder.removeBtn.visibility = View.VISIBLE
        // The placeholder is recognised only in the last position with an empty id; its remove
        // button and icon are hidden so it cannot be deleted.
        if(position == dataList.size - 1 && dataList[position].id == "") {
            holder.removeBtn.visibility = View.GONE
            holder.img.visibility = View.GONE
            holder.layout.setOnClickListener {
                DialogUtils.showAskInsertSignDailog(context)
            }
        }
        //删除标签
        holder.removeBtn.setOnClickListener {
            var insertState = -1
            // The label is matched by id in insertLabelList and dropped from there first. Only the
            // first match is removed, and nothing happens if none is found.
            for( i in 0 .. context.insertLabelList.size - 1 ) {
                if(context.insertLabelList[i].id == context.labelList[position].id) {
                    insertState = i
                    break
                }
            }
            if(insertState >= 0) {
                context.insertLabelList.removeAt(insertState)
            }
            context.labelList.removeAt(position)
            //判断是否已有添加标签
            var state = false
            // When fewer than 10 labels remain and none has an empty id, an "add label"
            // placeholder is appended after the removal.
            if(context.labelList.size < 10) {
                for( item in context.labelList ) {
                    if(item.id == "") {
                        state = true
                    }
                }
            }
            if(!state){
                val entity = AskLabelEntity("", "添加标签", "", "", "",
                    "", "", "", "", "", "", "", "", "",
                    "", "", "", false)
                context.labelList.add(entity)
            }
            context.adapter!!.setData(context.labelList)
        }
    }

    class AskSignViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.askLabelItemTv)
        var img: ImageView = view.findViewById(R.id.askLabelItemRemoveImg)
        var removeBtn: RelativeLayout = view.findViewById(R.id.askLabelItemRemoveBtn)
        var layout: RelativeLayout = view.findViewById(R.id.askLabelItemLayout)
    }

    fun setData(data: MutableList<AskLabelEntity>) {
        dataList = data
        notifyDataSetChanged()
    }
}
