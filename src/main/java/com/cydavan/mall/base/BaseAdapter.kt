/*
 * A generic RecyclerView adapter that inflates the same layout for every row and passes each row's
 * view and item to the refreshData callback, so callers fill rows without subclassing.
 * onCreateViewHolder gives refreshData to each ViewHolder, and onBindViewHolder calls it with
 * items[position].
 */
package com.cydavan.mall.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class BaseAdapter<T>(private val itemLayoutResId: Int, var items: List<T>, private val refreshData: (View, T) -> Unit, private val listener: ((Any) -> Unit)?) : RecyclerView.Adapter<BaseAdapter.ViewHolder<T>>() {


    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bindData(items[position])




    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false)
        return ViewHolder(view, refreshData)

    }
    fun setData(items : List<T>){
        // The list is replaced outright and every row is redrawn, with no per-item change
        // tracking.
        this.items = items
        notifyDataSetChanged()
    }
    fun addData(items : List<T>){
        // An empty current list is swapped for the new one, so the first addData works with any
        // List.
        if(this.items.isEmpty()){
            this.items = items
            notifyItemRangeInserted(0, items.size)

        } else {
            // pos is the old size: with 5 rows and 3 new items, rows 5 to 7 are reported as
            // inserted.
            val pos = this.items.size
            // appending requires the current list to be a mutable ArrayList
            (this.items as ArrayList<T>).addAll(items)
            notifyItemRangeInserted(pos, items.size)
        }


    }

    override fun getItemCount() = items.size
    class ViewHolder<T> (itemView : View, private val refreshData: (View, T) -> Unit) : RecyclerView.ViewHolder(itemView) {
        fun bindData(item : T){
            refreshData(itemView, item)
        }
    }
}
