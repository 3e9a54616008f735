/*
 * Shows a list of question labels in a RecyclerView, one inflated item row per AskLabelEntity.
 * Callers replace the whole list through setData, which triggers a full redraw. Each row's views
 * are looked up once when its holder is created.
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
import com.pelvezo.knowledge.ktview.kt.questions.ModifyQuestionKt
import com.cydavan.mall.R

/**
 * The passed ModifyQuestionKt is used as the Context for inflating rows, so it must be a Context
 * subclass.
 */
class ModifyAskSignRyAdapter(var context: ModifyQuestionKt) : RecyclerView.Adapter<ModifyAskSignRyAdapter.AskSignViewHolder>(){
    class AskSignViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var nameTv: TextView = view.findViewById<TextView>(R.id.askLabelItemTv)
        var img: ImageView = view.findViewById<ImageView>(R.id.askLabelItemRemoveImg)
        var removeBtn: RelativeLayout = view.findViewById<RelativeLayout>(R.id.askLabelItemRemoveBtn)
        var layout: RelativeLayout = view.findViewById<RelativeLayout>(R.id.askLabelItemLayout)
    }

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    var dataList: List<AskLabelEntity> = ArrayList<AskLabelEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AskSignViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_asksignitem,parent, false)
        // Turning recycling off keeps each holder out of the shared pool, so RecyclerView never
        // rebinds a row's views to another position.
        val holder = AskSignViewHolder(view).apply { setIsRecyclable(false) }
        return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row.
     */
    fun setData(data:List<AskLabelEntity>){
        this.dataList = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AskSignViewHolder, position: Int) {

    }
}
