/*
 * Lists report reasons, which are dictionary entries, inside a dialog. Tapping a reason passes
 * that entry and the reported item's id to the TipOffInterface callback, then closes the dialog.
 * The list is empty until setData replaces it and redraws everything.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.cydavan.mall.R

class ReportRyAdapter(context: Context, dialog: Dialog, id: String, tipOffInterface: AnswerDetailsKt.TipOffInterface) :
    RecyclerView.Adapter<ReportRyAdapter.ReportViewHolder>() {

    var context = context

    var tipOffInterface: AnswerDetailsKt.TipOffInterface = tipOffInterface

    var dialog = dialog

    /**
     * The reported item's id, fixed at construction, so every reason in this dialog reports the
     * same target.
     */
    var id = id

    var dataList: List<DictListByDictTypeEntity> = ArrayList<DictListByDictTypeEntity>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.layout_reportitem, parent, false)
        var viewHolder = ReportViewHolder(view)
        // Each holder is kept out of the recycling pool, so every row gets its own holder rather
        // than a reused one.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        var s = dataList[position]
        holder.itemTv.text = s.dictName

        holder.itemLayout.setOnClickListener {
            // The callback runs before the dialog is dismissed, so it receives the choice while
            // the dialog is still open.
            tipOffInterface.setId(dataList[position], id)
            dialog.dismiss()
        }


    }

    /**
     * Stores the given list itself, not a copy, and redraws all rows because notifyDataSetChanged
     * gives no per-item changes.
     */
    fun setData(data: List<DictListByDictTypeEntity>) {
        this.dataList = data
        notifyDataSetChanged()
    }

    class ReportViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        var itemTv: TextView = view!!.findViewById<TextView>(R.id.reportItemTv)

        var itemLayout: RelativeLayout = view!!.findViewById<RelativeLayout>(R.id.reportItemLayout)
    }

}
