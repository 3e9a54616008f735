/*
 * Lists parent categories with exactly one highlighted row, the one at index currentItem. That row
 * gets primary text, a white background and a visible sign marker, while the other rows get black
 * text and the common background. A tap moves the highlight, redraws every row and passes the
 * position to the listener, which can load child categories. setData swaps the list without
 * resetting currentItem.
 */
package com.cydavan.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydavan.mall.R
import com.cydavan.mall.entity.CategoryEntity
import com.cydavan.mall.listener.OnCategoryItemActionListener

class CategoryParentAdapter(
    context: Context,
    private var data: List<CategoryEntity> = ArrayList(),
    private val listener: OnCategoryItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(context)
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private var currentItem = 0

    fun setData(data: ArrayList<CategoryEntity>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(mLayoutInflater.inflate(R.layout.item_category_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = data[position]
        holder as ItemViewHolder
        val context = holder.tvCateName.context
        holder.tvCateName.text = entity.categoryName
        holder.tvCateName.setTextColor(
            context.resources.getColor(
                if (currentItem == position) {
                    R.color.colorPrimary
                } else {
                    R.color.text_black
                }
            )
        )
        holder.root.setBackgroundColor(
            context.resources.getColor(
                if (currentItem == position) {
                    R.color.white
                } else {
                    R.color.bg_common_white
                }
            )
        )
        holder.vSign.visibility = if (currentItem == position) {
            View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so row text does not shift when
            // the selection changes.
            View.INVISIBLE
        }
        holder.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The highlight moves before the listener runs, whatever the listener then does.
                setCurrentItem(position)
                listener.onParentCategoryItemClicked(position)
            }
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setCurrentItem(item: Int) {
        currentItem = item
        notifyDataSetChanged()
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCateName: TextView
        var vSign: View
        var root: View

        init {
            tvCateName = itemView.findViewById(R.id.tv_category_name)
            vSign = itemView.findViewById(R.id.v_sign)
            root = itemView.findViewById(R.id.root)
        }
    }

}
