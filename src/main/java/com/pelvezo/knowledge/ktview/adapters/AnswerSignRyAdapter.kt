/*
 * Shows a row of toggleable labels whose selection lives in each entity's isSelect flag, with
 * position 0 acting as an exclusive choice against all the others. A click rewrites the flags,
 * redraws the whole list and then asks AnswerFragment to fetch new data. setData swaps in a new
 * list and redraws.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.AnswerFragment
import com.cydavan.mall.R

class AnswerSignRyAdapter(var context: Context, var answerFragment: AnswerFragment): RecyclerView.Adapter<AnswerSignRyAdapter.AskSignViewHolder>() {
    /**
     * Holds the caller's list reference, and the click handler flips isSelect on those same entity
     * objects, so the caller sees the selection changes.
     */
    var dataList: List<AskLabelEntity> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AskSignViewHolder {
        val mView=LayoutInflater.from(context).inflate(R.layout.layout_answersignitem,parent,false)
        val viewHolder=AskSignViewHolder(mView)
        // These holders are never recycled, so every row keeps its own inflated view.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AskSignViewHolder, position: Int) {
        val item=dataList[position]
        if(item.isSelect){
            holder.nameTv.background=context.resources.getDrawable(R.drawable.asksignfirstbg)
            holder.nameTv.setTextColor(context.resources.getColor(R.color.colorWhiteTv))
        }else if(!item.isSelect){
            holder.nameTv.background=context.resources.getDrawable(R.drawable.asksignnbg)
            holder.nameTv.setTextColor(context.resources.getColor(R.color.topItemNColor))
        }
        holder.nameTv.text=item.name

        // The listener captures the bound position; notifyDataSetChanged rebinds every row after
        // each click, so the captured positions match the list again.
        holder.nameTv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Selecting position 0 always clears every other label, e.g. [off, on, on] becomes
                // [on, off, off].
                if(position==0){
                    dataList[position].isSelect=true
                    if(dataList[position].isSelect){
                        for (i in 1 until dataList.size){
                            if(dataList[i].isSelect){
                                dataList[i].isSelect=false
                            }
                        }
                    }
                }else{
                    // Other labels toggle; turning one on clears position 0, and turning off the
                    // last selected one selects position 0 again, so at least one label stays
                    // selected as long as the list is non-empty.
                    dataList[position].isSelect=!dataList[position].isSelect
                    if(dataList[position].isSelect){
                        dataList[0].isSelect=false
                    }
                    if(!dataList[position].isSelect){
                        var labelType=false
                        for(i in 1 until dataList.size){
                            if(dataList[i].isSelect){
                                labelType=true
                                break
                            }
                        }
                        if(!labelType){
                            dataList[0].isSelect=true
                        }
                    }
                }
                // Redraws only after all flags are settled so AnswerFragment reads the final
                // selection.
                notifyDataSetChanged()
                answerFragment.sendNewData()
            }
        })
    }

    fun setData(list: List<AskLabelEntity>){
        dataList=list
        notifyDataSetChanged()
    }
    class AskSignViewHolder(view: View):RecyclerView.ViewHolder(view){
        var nameTv: TextView = view.findViewById(R.id.answerLabelItemTv)
    }
}
